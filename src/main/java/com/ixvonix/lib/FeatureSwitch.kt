package com.ixvonix.lib

import android.content.Context

/** Remote switches: isEnabled is the unlock-ad switch of a type ([UnlockAdLimiter]). */
object FeatureSwitch {
    @JvmStatic
    fun isEnabled(context: Context, type: String, defaultValue: Boolean): Boolean =
        UnlockAdLimiter.shouldShowAd(context, type, defaultValue)

    /** The editions without the painting screen: event screens must not open a task there. */
    @JvmStatic
    fun isAlternateFlowEnabled(): Boolean = AppVariant.isTaskActivityDisabled()
}
