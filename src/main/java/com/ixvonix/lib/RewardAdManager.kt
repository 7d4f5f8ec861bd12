package com.ixvonix.lib

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.norsalix.art.ad.AdManager
import java.lang.ref.WeakReference

/**
 * The rewarded video of one named position ("unlock", "continue", ...): loaded ahead for an
 * activity, then shown once to the position's listener, which hears it loaded, shown, rewarded and
 * closed. While not active (its screen is not in front) it does not show.
 */
class RewardAdManager(val placement: String?) {
    @JvmField
    var isActive = true

    var listener: RewardedAdHelper.Listener? = null
    private var activity: WeakReference<Activity>? = null
    private var ad: RewardedAd? = null
    private var loading = false
    private var showWhenLoaded = false

    val isReady: Boolean
        get() = ad != null

    /** Ties the video to the activity that will show it, and loads it. */
    fun attach(activity: Activity, listener: RewardedAdHelper.Listener?) {
        if (listener != null) this.listener = listener
        load(activity)
    }

    fun destroy() {
        ad = null
        listener = null
        activity = null
    }

    fun load(activity: Activity) {
        this.activity = WeakReference(activity)
        if (ad != null || loading || !AdStatus.isAdEnabled) return
        loading = true
        RewardedAd.load(activity, AdManager.getAdUnitId("rewarded_$placement"), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(loaded: RewardedAd) {
                loading = false
                ad = loaded
                listener?.onAdLoaded(loaded)
                if (showWhenLoaded) {
                    showWhenLoaded = false
                    show()
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
                showWhenLoaded = false
                listener?.onAdLoadFailed(error.message)
            }
        })
    }

    /** Shows the loaded video; false when none is loaded or there is no screen to show it on. */
    fun show(): Boolean {
        val video = ad ?: return false
        val host = activity?.get() ?: return false
        if (!isActive || host.isFinishing) return false
        ad = null
        val target = listener
        video.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                target?.onAdShown()
            }

            override fun onAdDismissedFullScreenContent() {
                target?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                target?.onAdLoadFailed(error.message)
                target?.onAdClosed()
            }
        })
        video.show(host) { item -> target?.onRewarded(item.amount, item.type) }
        return true
    }

    /** Shows the video to [listener] on [activity]: now when it is loaded, else as soon as it is in. */
    fun showAd(activity: Activity, listener: RewardedAdHelper.Listener?) {
        this.listener = listener
        this.activity = WeakReference(activity)
        if (show()) return
        showWhenLoaded = true
        load(activity)
    }

    /** Whether a video is loaded (isReady), as the event pages ask it. */
    fun isLoaded(): Boolean = isReady

    /** Shows the loaded video on [activity] to [listener]; false when none is loaded. */
    fun show(activity: Activity, listener: RewardedAdHelper.Listener?): Boolean {
        this.activity = WeakReference(activity)
        this.listener = listener
        return show()
    }

    /** Shows [placement]'s video to [listener]. */
    fun showReward(listener: RewardedAdHelper.Listener?, placement: String, fromUser: Boolean): Boolean {
        val manager = forPlacement(placement)
        manager.listener = listener
        return manager.show()
    }

    companion object {
        private val managers = HashMap<String, RewardAdManager>()

        /** The entry to the named positions' videos. */
        @JvmField
        val INSTANCE = RewardAdManager(null)

        @JvmStatic
        fun forPlacement(placement: String): RewardAdManager = synchronized(managers) {
            managers.getOrPut(placement) { RewardAdManager(placement) }
        }

        @JvmStatic
        fun isReady(placement: String): Boolean = forPlacement(placement).isReady

        @JvmStatic
        fun setRewardListener(listener: RewardedAdHelper.Listener?, placement: String) {
            forPlacement(placement).listener = listener
        }

        @JvmStatic
        fun load(activity: Activity, placement: String) = forPlacement(placement).load(activity)

        @JvmStatic
        fun show(placement: String): Boolean = forPlacement(placement).show()
    }
}
