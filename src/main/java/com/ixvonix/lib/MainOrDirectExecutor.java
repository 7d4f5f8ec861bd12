/*
 * Executor that posts each task to the main thread through ArchTaskExecutor in mode 0. In any
 * other mode it runs the task at once on the calling thread, so execute returns only after the
 * task finishes.
 */
package com.ixvonix.lib;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class MainOrDirectExecutor implements Executor {
    public final int mode;

    public MainOrDirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                ArchTaskExecutor.getInstance().postToMainThread(runnable);
                return;
            case 2:
                runnable.run();
                return;
            default:
                runnable.run();

        }
    }
}
