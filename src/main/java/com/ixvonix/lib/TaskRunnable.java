package com.ixvonix.lib;

import android.animation.ValueAnimator;

/**
 * Runs one deferred step; the code given at construction picks it.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(ValueAnimator animator, int kind) {
        this.target = animator;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                // Plays the animation again.
                ((ValueAnimator) target).start();
                break;
        }
    }
}
