package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * Ends of the playing-time reward's button pulse: while the screen is started the pulse runs again
 * (after its start delay); onStop's cancel ends it for good.
 */
public final class ButtonAnimatorListener extends AnimatorListenerAdapter {
    public final PlayingTimeTaskFinishActivity activity;

    public ButtonAnimatorListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.isStarted) {
            animation.start();
        }
    }
}
