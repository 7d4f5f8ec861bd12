/*
 * Applies each frame of a float animation as the double-reward layout's scale;
 * ButtonAnimatorListener sets the scale back to 1 when the animation ends or is cancelled.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/** The playing-time reward's button pulse (type 3): the double-reward button takes the animated scale. */
public final class ButtonScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int type;

    public ButtonScaleUpdateListener(PlayingTimeTaskFinishActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator; an int or object animator would throw
        // ClassCastException here. The same value goes to X and Y, so the button keeps its
        // proportions.
        float scale = (Float) animation.getAnimatedValue();
        activity.doubleRewardLayout.setScaleX(scale);
        activity.doubleRewardLayout.setScaleY(scale);
    }
}
