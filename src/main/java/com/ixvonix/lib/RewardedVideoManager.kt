/*
 * Forwards readiness checks, shows and listener setup for a placement to RewardAdManager; showAd
 * goes through its INSTANCE, while isAdReady and setAdListener are static for Java callers.
 */
package com.ixvonix.lib

/** The theme screen's names for the positions' rewarded videos ([RewardAdManager]). */
object RewardedVideoManager {
    @JvmStatic
    fun isAdReady(placement: String): Boolean = RewardAdManager.isReady(placement)

    fun showAd(listener: RewardedAdHelper.Listener?, placement: String, fromUser: Boolean): Boolean =
        RewardAdManager.INSTANCE.showReward(listener, placement, fromUser)

    @JvmStatic
    fun setAdListener(listener: RewardedAdHelper.Listener?, placement: String) = RewardAdManager.setRewardListener(listener, placement)
}
