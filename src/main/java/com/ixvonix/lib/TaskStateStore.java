package com.ixvonix.lib;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Which tasks are busy: their painting is being saved (TaskStore.writeTask). A busy task is not
 * opened again until the save is done.
 */
public final class TaskStateStore {
    public static final TaskStateStore instance = new TaskStateStore();

    private final Set<String> busy = Collections.synchronizedSet(new HashSet<>());

    private TaskStateStore() {
    }

    public boolean isBusy(String taskId) {
        return busy.contains(taskId);
    }

    /** Runs the work with the task marked busy. */
    public <T> T whileBusy(String taskId, Function0<T> work) {
        busy.add(taskId);
        try {
            return work.invoke();
        } finally {
            busy.remove(taskId);
        }
    }
}
