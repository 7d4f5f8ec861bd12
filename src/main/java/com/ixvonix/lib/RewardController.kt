package com.ixvonix.lib

import android.app.Activity
import android.content.Context

/**
 * A screen's rewarded video: start() loads one ahead (the optional callback hears how the load
 * went), showAd() plays it. [active] follows the screen's resume/pause; after release() the
 * screen hears nothing more from a load still running.
 */
class RewardController {
    @JvmField
    var active = false
    private var released = false

    fun start(context: Context, callback: AdManager.AdCallback?) {
        val activity = context as? Activity ?: return
        released = false
        AdManager.loadAd(activity, object : AdManager.AdCallback() {
            override fun onAdLoaded(ad: Any?) {
                if (!released) callback?.onAdLoaded(ad)
            }

            override fun onAdFailed(error: String?) {
                if (!released) callback?.onAdFailed(error)
            }
        })
    }

    fun showAd(activity: Activity, callback: AdManager.AdCallback) = AdManager.showAd(activity, callback)

    fun release() {
        released = true
        active = false
    }
}
