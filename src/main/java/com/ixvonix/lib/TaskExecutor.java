package com.ixvonix.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short background jobs (preference commits) one after another on a single worker thread,
 * so they are written in the order they were handed in.
 */
public final class TaskExecutor {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "task-executor");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }
}
