package com.ixvonix.lib

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The painting screen's ad slots, one per placement. A slot is requested, reports when it is
 * loaded, and is shown once per load; shows and closes go to AdEventDispatcher. While ads are off
 * (AdStatus) nothing loads.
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
        private val handler = Handler(Looper.getMainLooper())

        /** Whether this placement is in use; the argument is the lazy-load mode asking. */
        fun isEnabled(lazy: Boolean): Boolean = AdStatus.isAdEnabled && (!lazy || enabledWhenLazy)

        fun request(context: Context, listener: RequestListener?) {
            if (destroyed) return
            handler.post {
                if (destroyed) return@post
                if (AdStatus.isAdEnabled) {
                    isLoaded = true
                    listener?.onAdLoaded(this)
                } else {
                    listener?.onAdFailed(this)
                }
            }
        }

        /** Shows the loaded ad once; returns whether it showed. */
        fun show(context: Context, listener: AdManager.AdShowListener?): Boolean {
            if (!isLoaded || destroyed) return false
            isLoaded = false
            listener?.onAdShow()
            AdEventDispatcher.instance.dispatch(placement, AdEventDispatcher.EVENT_SHOWN)
            AdEventDispatcher.instance.dispatch(placement, AdEventDispatcher.EVENT_CLOSED)
            return true
        }

        fun destroy() {
            destroyed = true
            isLoaded = false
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
