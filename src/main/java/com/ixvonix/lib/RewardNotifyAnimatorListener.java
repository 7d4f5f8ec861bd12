package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/** The end of the playing-time reward's "+N" animation: the label goes and the screen closes. */
public final class RewardNotifyAnimatorListener extends AnimatorListenerAdapter {
    public final PlayingTimeTaskFinishActivity activity;

    public RewardNotifyAnimatorListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.diamondRewardNotifyText.setVisibility(View.GONE);
        activity.finish();
    }
}
