package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The painting screen's ad slots, one per placement ("reward" a rewarded video, the others
 * interstitials), loaded and shown through Google Mobile Ads. A slot is requested, reports when its
 * ad is loaded or failed to load, and is shown once per load; shows and closes go to
 * AdEventDispatcher. While ads are off (AdStatus) nothing loads.
 */
object AdLoaders {

    /** Told when a requested ad has loaded or could not load. */
    interface RequestListener {
        fun onAdLoaded(slot: AdSlot)
        fun onAdFailed(slot: AdSlot)
    }

    class AdSlot(val placement: String, private val enabledWhenLazy: Boolean) {
        var isLoaded = false
            private set
        var isForeground = false
        private var destroyed = false
        private var interstitial: InterstitialAd? = null
        private var rewarded: RewardedAd? = null
        private val handler = Handler(Looper.getMainLooper())

        /** Whether this placement is in use; the argument is the lazy-load mode asking. */
        fun isEnabled(lazy: Boolean): Boolean = AdStatus.isAdEnabled && (!lazy || enabledWhenLazy)

        fun request(context: Context, listener: RequestListener?) {
            if (destroyed) return
            if (!AdStatus.isAdEnabled) {
                handler.post { if (!destroyed) listener?.onAdFailed(this) }
                return
            }
            val unit = com.norsalix.art.ad.AdManager.getAdUnitId(placement)
            if (placement == "reward") {
                RewardedAd.load(context, unit, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) = loaded(listener) { rewarded = ad }
                    override fun onAdFailedToLoad(error: LoadAdError) = failed(listener)
                })
            } else {
                InterstitialAd.load(context, unit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) = loaded(listener) { interstitial = ad }
                    override fun onAdFailedToLoad(error: LoadAdError) = failed(listener)
                })
            }
        }

        private fun loaded(listener: RequestListener?, keep: () -> Unit) {
            if (destroyed) return
            keep()
            isLoaded = true
            listener?.onAdLoaded(this)
        }

        private fun failed(listener: RequestListener?) {
            if (!destroyed) listener?.onAdFailed(this)
        }

        /**
         * Shows the loaded ad once; returns whether it started. The listener hears when the ad
         * shows (a rewarded ad: when its reward is earned).
         */
        fun show(context: Context, listener: AdManager.AdShowListener?): Boolean {
            if (!isLoaded || destroyed) return false
            isLoaded = false
            val reward = rewarded
            val callback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    if (reward == null) listener?.onAdShow()
                    AdEventDispatcher.instance.dispatch(placement, AdEventDispatcher.EVENT_SHOWN)
                }

                override fun onAdDismissedFullScreenContent() {
                    AdEventDispatcher.instance.dispatch(placement, AdEventDispatcher.EVENT_CLOSED)
                }
            }
            rewarded = null
            if (reward != null) {
                reward.setFullScreenContentCallback(callback)
                reward.show(context as Activity) { listener?.onAdShow() }
            } else {
                interstitial?.setFullScreenContentCallback(callback)
                interstitial?.show(context as Activity)
                interstitial = null
            }
            return true
        }

        fun destroy() {
            destroyed = true
            isLoaded = false
            interstitial = null
            rewarded = null
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * A screen's rewarded AdLoader (type 0): loads the "reward" placement's video for the context
     * it is given; the loaded ad becomes its result and goes to the load listener.
     */
    @JvmStatic
    fun create(): AdLoader = object : AdLoader(null, AdConfig("reward"), AdRequestFactory(), null, 0) {
        init {
            target = RewardedCallbackHolder(this)
        }

        override fun execute(r: AdRequest) {
            val host = context ?: return
            RewardedAd.load(host, com.norsalix.art.ad.AdManager.getAdUnitId("rewarded_reward"), r, target as RewardedCallbackHolder)
        }
    }

    @JvmStatic
    fun interstitialAd() = AdSlot("interstitial", true)

    @JvmStatic
    fun rewardAd() = AdSlot("reward", true)

    @JvmStatic
    val unlockColorAd: AdSlot
        get() = AdSlot("unlockcolor", true)

    @JvmStatic
    val exitInterstitialAd: AdSlot
        get() = AdSlot("exit_interstitial", true)

    @JvmStatic
    val exitAd: AdSlot
        get() = AdSlot("exit", true)

    @JvmStatic
    val taskFinishAd: AdSlot
        get() = AdSlot("task_finish", false)
}
