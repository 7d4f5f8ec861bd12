package com.ixvonix.lib

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The app's ad callbacks, and the rewarded video of the event and reward dialogs: loadAd loads one
 * video, showAd plays the loaded one once.
 */
object AdManager {
    /** Told when a full-screen ad is shown. */
    fun interface AdShowListener {
        fun onAdShow()
    }

    /** What a rewarded video reports; each step is optional for the receiver. */
    abstract class AdCallback {
        open fun onAdLoaded(ad: Any?) {}
        open fun onAdFailed(error: String?) {}
        open fun onUserEarnedReward(amount: Int, type: String?) {}
        open fun onAdClosed() {}
    }

    const val REWARDED_AD_UNIT = "rewarded_video"

    private var loadedAd: RewardedAd? = null

    @JvmStatic
    fun loadAd(activity: Activity, callback: AdCallback) {
        RewardedAd.load(activity, REWARDED_AD_UNIT, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                loadedAd = ad
                callback.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                callback.onAdFailed(error.message)
            }
        })
    }

    /** Plays the loaded video; without one the callback hears that it failed. */
    @JvmStatic
    fun showAd(activity: Activity, callback: AdCallback) {
        val ad = loadedAd
        if (ad == null) {
            callback.onAdFailed("no video loaded")
            return
        }
        loadedAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = callback.onAdClosed()
            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback.onAdFailed(error.message)
            }
        })
        ad.show(activity) { item -> callback.onUserEarnedReward(item.amount, item.type) }
    }
}
