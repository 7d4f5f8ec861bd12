package com.norsalix.art.activity

import com.ixvonix.lib.DoubleHintsRewardAnimator

/**
 * The gift has opened: the double-hints offer is to come. It waits for the hint ad
 * (doubleHintsShowTimer), and onStart resumes the wait while isShowLoading is set.
 */
class DoubleHintsRewardHandler(val activity: PaintingTaskActivity) : DoubleHintsRewardAnimator.AnimationListener {
    override fun onAnimationEnd() {
        activity.isShowLoading = true
        if (!activity.isHintRewardAdLoaded()) activity.interstitialAdHelper.request(activity, null)
        activity.doubleHintsShowTimer.start()
    }
}
