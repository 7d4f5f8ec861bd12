package com.ixvonix.lib

import android.app.Activity

/** The rewarded videos of the task lists, by position ("unlock", "continue", ...). */
object RewardedAdHelper {
    /** What a rewarded video reports to a task list; each step is optional for the receiver. */
    abstract class Listener {
        open fun onAdLoaded(ad: Any?) {}
        open fun onAdLoadFailed(error: String?) {}
        open fun onAdShown() {}
        open fun onRewarded(amount: Int, type: String?) {}
        open fun onAdClosed() {}
    }

    /** Loads the position's video for the activity, unless one is loaded or loading. */
    @JvmStatic
    fun load(activity: Activity, placement: String) = RewardAdManager.load(activity, placement)

    /** Shows the position's loaded video to its listener; false when none is loaded. */
    @JvmStatic
    fun show(placement: String): Boolean = RewardAdManager.show(placement)
}
