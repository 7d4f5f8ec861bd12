/*
 * On each animation frame, shrinks the activity's reward label and lifts it by a share of its own
 * height, both driven by the animated value.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/** The "+N" label of the playing-time reward (type 3): it rises by its height and shrinks away. */
public final class RewardNotifyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int type;

    public RewardNotifyUpdateListener(PlayingTimeTaskFinishActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Floats: at 0.25 the label has scale 0.75 and is a quarter of its
        // height up, and at 1 it has scale 0.
        float value = (Float) animation.getAnimatedValue();
        float scale = 1f - value;
        activity.diamondRewardNotifyText.setScaleX(scale);
        activity.diamondRewardNotifyText.setScaleY(scale);
        activity.diamondRewardNotifyText.setTranslationY(-value * activity.diamondRewardNotifyText.getHeight());
    }
}
