package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * An action put off until the main thread gets to it (CallbackRunnable 18 runs it). It runs at
 * most once, however often it was posted.
 */
public final class PendingTask {
    private final Runnable action;
    private boolean done;

    public PendingTask(Runnable action) {
        this.action = action;
    }

    /** Queues the action on the main thread. */
    public void post() {
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(this, 18));
    }

    public static void execute(PendingTask task) {
        if (task.done) {
            return;
        }
        task.done = true;
        task.action.run();
    }
}
