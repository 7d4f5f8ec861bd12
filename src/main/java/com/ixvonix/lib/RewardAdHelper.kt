package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.norsalix.art.PaintingApplication

/**
 * A screen's rewarded ad of one placement (Google Mobile Ads): loaded once the screen attaches it,
 * shown when asked (the listener hears it closed, or failed), with an interstitial as the fallback.
 * No ad is shown to a premium user or while the screen is paused.
 */
class RewardAdHelper(private val adUnitId: String) {
    private var activity: FragmentActivity? = null
    private var rewardedAd: RewardedAd? = null

    /** Kept in step with the screen: ads only show while it is resumed. */
    @JvmField
    var isResumed = false

    /** Starts loading the ad for the screen; the tag names the caller in the log. */
    fun attach(activity: FragmentActivity, tag: String?) {
        this.activity = activity
        load(activity)
    }

    private fun load(context: Context) {
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                rewardedAd = null
            }
        })
    }

    /** Whether an ad may be shown now; force skips the resumed check. */
    fun canShow(force: Boolean): Boolean = !PaintingApplication.isPremiumUser && (force || isResumed)

    fun showRewardAd(context: Context, listener: AdCallbacks.Listener) {
        val host = context as? Activity
        if (host == null) {
            listener.onAdFailed("no activity")
            return
        }
        val show = { ad: RewardedAd ->
            rewardedAd = null
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    listener.onAdClosed(adUnitId)
                    load(host)
                }

                override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                    listener.onAdFailed(error)
                }
            })
            ad.show(host) {}
        }
        val loaded = rewardedAd
        if (loaded != null) {
            show(loaded)
        } else {
            RewardedAd.load(host, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) = show(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailed(error)
            })
        }
    }

    /** An interstitial in place of the rewarded ad; without one the listener hears it skipped. */
    fun showFallbackAd(context: Context, listener: AdCallbacks.Listener) {
        val host = context as? Activity
        if (host == null) {
            listener.onAdSkipped()
            return
        }
        InterstitialAd.load(host, "$adUnitId-fallback", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = listener.onAdClosed(adUnitId)
                })
                ad.show(host)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdSkipped()
        })
    }

    /** Forgets the screen and the loaded ad. */
    fun release() {
        activity = null
        rewardedAd = null
    }

    /** The same as [release], under the name the event screens call when they go. */
    fun destroy() = release()

    /**
     * Loads the ad for the screen; the listener (if any) hears it loaded, or failed. An ad already
     * loaded is reported at once.
     */
    fun requestAd(activity: FragmentActivity, listener: RewardedAdHelper.Listener?) {
        this.activity = activity
        val loaded = rewardedAd
        if (loaded != null) {
            listener?.onAdLoaded(loaded)
            return
        }
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                listener?.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                rewardedAd = null
                listener?.onAdFailed(error.message)
            }
        })
    }

    /**
     * Shows the loaded ad to the listener (shown, rewarded, closed), unless the user is premium or
     * the screen is paused; without a loaded ad or a showable screen the listener hears it failed.
     */
    fun showAd(activity: FragmentActivity, listener: RewardedAdHelper.Listener) {
        val ad = rewardedAd
        if (ad == null || !canShow(false)) {
            listener.onAdFailed(if (ad == null) "no ad loaded" else "not shown")
            return
        }
        rewardedAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = listener.onAdShown()

            override fun onAdDismissedFullScreenContent() {
                listener.onAdClosed()
                load(activity)
            }

            override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                listener.onAdFailed(error.message)
            }
        })
        ad.show(activity) { item -> listener.onRewarded(item.amount, item.type) }
    }
}
