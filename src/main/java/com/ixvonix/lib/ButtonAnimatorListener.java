package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * The end of the playing-time reward's button pulse, run out or cancelled by onStop: the
 * double-reward button is back at its own size, so a pulse cut short does not leave it enlarged.
 */
public final class ButtonAnimatorListener extends AnimatorListenerAdapter {
    public final PlayingTimeTaskFinishActivity activity;

    public ButtonAnimatorListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.doubleRewardLayout.setScaleX(1f);
        activity.doubleRewardLayout.setScaleY(1f);
    }
}
