package com.ixvonix.lib;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The user pictures the lists have loaded, by id, and the signal that they changed (a like, a
 * report, a delete, a sync): changes counts up on each notifyChanged, and needsRefresh tells the
 * lists to load again from the server rather than redraw.
 */
public final class UgcDataManager {
    public static final Companion Companion = new Companion();

    private static final Map<String, PaintingTaskBrief> tasks = new LinkedHashMap<>();
    private static volatile boolean needsRefresh;
    private static final AtomicInteger changeCount = new AtomicInteger();

    /** The number of changes so far; observers redraw (or reload, see needsRefresh) on each. */
    public static final MutableLiveData<Integer> changes = new MutableLiveData<>(0);

    private UgcDataManager() {
    }

    /** Whether the lists must load again from the server rather than redraw; clears the flag. */
    public static boolean takeNeedsRefresh() {
        boolean refresh = needsRefresh;
        needsRefresh = false;
        return refresh;
    }

    /** Companion.putTasks, for the Kotlin lists. */
    public static void putTasks(Collection<PaintingTaskBrief> list) {
        Companion.putTasks(list);
    }

    public static final class Companion {
        private Companion() {
        }

        public void putTasks(Collection<PaintingTaskBrief> list) {
            synchronized (tasks) {
                for (PaintingTaskBrief task : list) {
                    tasks.put(task.getId(), task);
                }
            }
        }

        /** A loaded user picture, or null. */
        public PaintingTaskBrief findTask(String id) {
            synchronized (tasks) {
                return tasks.get(id);
            }
        }

        public void setNeedsRefresh(boolean refresh) {
            needsRefresh = refresh;
        }

        public void notifyChanged() {
            int next = changeCount.incrementAndGet();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                changes.setValue(next);
            } else {
                changes.postValue(next);
            }
        }
    }
}
