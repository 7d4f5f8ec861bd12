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

    /** A screen's step (10: the reward window's title gets its gold gradient once laid out). */
    public TaskRunnable(android.app.Activity activity, int kind) {
        this.target = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                android.widget.TextView title = ((android.app.Activity) target).findViewById(com.paint.by.numbers.coloring.book.R.id.tv_title);
                if (title != null && title.getWidth() > 0) {
                    title.getPaint().setShader(new android.graphics.LinearGradient(0f, 0f, title.getWidth(), 0f,
                            0xFFFFD54F, 0xFFFF8F00, android.graphics.Shader.TileMode.CLAMP));
                    title.invalidate();
                }
                break;
            }
            case 17:
                // Plays the animation again.
                ((ValueAnimator) target).start();
                break;
        }
    }
}
