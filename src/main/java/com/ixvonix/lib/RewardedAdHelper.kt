package com.ixvonix.lib

/** The rewarded-video helper of the task lists. */
object RewardedAdHelper {
    /** What a rewarded video reports to a task list; each step is optional for the receiver. */
    abstract class Listener {
        open fun onAdLoaded(ad: Any?) {}
        open fun onAdLoadFailed(error: String?) {}
        open fun onAdShown() {}
        open fun onRewarded(amount: Int, type: String?) {}
        open fun onAdClosed() {}
    }
}
