package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.CardEventActivity;

/**
 * An animator's update listener for several screens; the action number picks what it animates.
 * 2: the card event's start button takes the animated value as its scale (its pulse).
 */
public final class ActivityAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final Object target;
    private final int action;

    public ActivityAnimatorUpdateListener(CardEventActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (action == 2) {
            View start = ((CardEventActivity) target).vgStart;
            if (start != null) {
                float scale = (Float) animator.getAnimatedValue();
                start.setScaleX(scale);
                start.setScaleY(scale);
            }
        }
    }
}
