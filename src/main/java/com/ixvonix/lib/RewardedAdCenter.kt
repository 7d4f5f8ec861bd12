package com.ixvonix.lib

/** The module screen's names for the positions' rewarded videos ([RewardAdManager]). */
object RewardedAdCenter {
    fun isReady(placement: String): Boolean = RewardAdManager.isReady(placement)

    fun show(listener: RewardedAdHelper.Listener?, placement: String, fromUser: Boolean): Boolean =
        RewardAdManager.INSTANCE.showReward(listener, placement, fromUser)

    fun setListener(listener: RewardedAdHelper.Listener?, placement: String) = RewardAdManager.setRewardListener(listener, placement)
}
