package com.ixvonix.lib

/** The app's shared ad helpers. */
object AdHelpers {
    /** The rewarded ad shown before an event opens from the event tab. */
    @JvmField
    val eventUnlockAd = RewardAdHelper("event_unlock")
}
