package com.ixvonix.lib

import android.app.Activity

/**
 * The daily screen's names for [RewardedAdHelper]; the last argument marks the defaulted ones,
 * which the helper does not take.
 */
object RewardVideoHelper {
    @JvmStatic
    fun loadRewardVideo(activity: Activity, placement: String, fromUser: Boolean, defaults: Int) = RewardedAdHelper.load(activity, placement)

    @JvmStatic
    fun showRewardVideo(placement: String, fromUser: Boolean, defaults: Int): Boolean = RewardedAdHelper.show(placement)
}
