package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * One animator update listener for two screens; the kind picks the branch and the target's type.
 * 1: the coin bonus screen's "+N" total-reward text rises by its height, shrinking to half its
 * size. Any other kind: the diamond reward screen's gift bobs (its height between 90% and 100%,
 * lifted up to 20 px) with the animator's value.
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
                View notify = activity.tvTotalCoinCount;
                notify.setTranslationY(-notify.getHeight() * value);
                notify.setScaleX(1f - 0.5f * value);
                notify.setScaleY(1f - 0.5f * value);
                return;
            }
            default: {
                DiamondRewardFinishActivity activity = (DiamondRewardFinishActivity) target;
                if (activity.giftImage != null) {
                    activity.giftImage.setScaleY(0.9f + 0.1f * value);
                    activity.giftImage.setTranslationY(-20f * value);
                }
            }
        }
    }
}
