package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.ad.AdManager

/** The rewarded videos of the task lists, by position ("unlock", "continue", ...). */
object RewardedAdHelper {
    /**
     * What a rewarded video reports to a task list; each step is optional for the receiver. It is
     * an AdManager.Listener too, under the names the task lists use.
     */
    abstract class Listener : AdManager.Listener() {
        open fun onAdLoaded(ad: Any?) {}
        open fun onAdLoadFailed(error: String?) {}
        open fun onAdShown() {}

        override fun onAdLoaded() = onAdLoaded(null)
        override fun onAdShow() = onAdShown()
        override fun onAdFailed(error: String?) = onAdLoadFailed(error)
    }

    /**
     * What a screen-held rewarded ad (RewardAdHelper.requestAd / showAd) reports to the screen's
     * unlock callbacks: loaded or failed, then rewarded (amount and type) and closed.
     */
    abstract class AdListener : Listener() {
        open fun onAdReward(amount: Int, type: String?) {}

        override fun onRewarded(amount: Int, type: String?) = onAdReward(amount, type)
    }

    /** Loads the position's video for the activity, unless one is loaded or loading. */
    @JvmStatic
    fun load(activity: Activity, placement: String) = RewardAdManager.load(activity, placement)

    /** Shows the position's loaded video to its listener; false when none is loaded. */
    @JvmStatic
    fun show(placement: String): Boolean = RewardAdManager.show(placement)
}
