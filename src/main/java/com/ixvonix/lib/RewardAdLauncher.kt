package com.ixvonix.lib

import android.app.Activity

/**
 * The theme screen's names for [RewardedAdHelper]; the last argument marks the defaulted ones,
 * which the helper does not take.
 */
object RewardAdLauncher {
    @JvmStatic
    fun preload(activity: Activity, placement: String, fromUser: Boolean, defaults: Int) = RewardedAdHelper.load(activity, placement)

    @JvmStatic
    fun launch(placement: String, fromUser: Boolean, defaults: Int): Boolean = RewardedAdHelper.show(placement)
}
