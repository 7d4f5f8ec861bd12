/*
 * Both calls pass straight through to UnlockAdLimiter, sharing its per-type switch and daily
 * count.
 */
package com.ixvonix.lib

import android.content.Context

/** The module screen's names for [UnlockAdLimiter]. */
object UnlockAdPolicy {
    fun shouldShowAd(context: Context, type: String, defaultValue: Boolean): Boolean =
        UnlockAdLimiter.shouldShowAd(context, type, defaultValue)

    fun onAdWatched(type: String) = UnlockAdLimiter.recordAdShown(type)
}
