package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * One animator update listener for two screens; the kind picks the branch and the target's type.
 * 1: the coin bonus screen's "+N" total-reward text flies into the total coin count, shrinking to
 * half its size. Any other kind: the diamond reward screen's gift pulses (its height between 90%
 * and 100%) with the animator's value.
 */
public final class UpdateListenerDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public UpdateListenerDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 1: {
                CoinBonusActivity activity = (CoinBonusActivity) target;
                View notify = activity.tvTotalCoinRewardNotifyView;
                View total = activity.tvTotalCoinCount;
                if (notify == null || total == null) {
                    return;
                }
                float dx = (total.getX() + total.getWidth() / 2f) - (notify.getX() + notify.getWidth() / 2f);
                float dy = (total.getY() + total.getHeight() / 2f) - (notify.getY() + notify.getHeight() / 2f);
                notify.setTranslationX(dx * value);
                notify.setTranslationY(dy * value);
                notify.setScaleX(1f - 0.5f * value);
                notify.setScaleY(1f - 0.5f * value);
                return;
            }
            default: {
                DiamondRewardFinishActivity activity = (DiamondRewardFinishActivity) target;
                if (activity.giftImage != null) {
                    activity.giftImage.setScaleY(0.9f + 0.1f * value);
                }
            }
        }
    }
}
