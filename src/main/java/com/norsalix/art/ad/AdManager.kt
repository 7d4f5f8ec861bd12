package com.norsalix.art.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ixvonix.lib.AdPlacement
import com.ixvonix.lib.AdStatus
import com.ixvonix.lib.AdUnit
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The rewarded ads of the app's places ("unlock", "unlock_new", "playing_time", ...): each place
 * keeps one loaded video; loadAd/preloadAd/requestAd load it, isAdReady tells whether it is in,
 * showAd plays it once and reports to the caller's [Listener]. The lists of placements the
 * screens pass say where the video comes from; the first one's ad unit is used.
 */
object AdManager {
    private const val TAG = "AdManager"

    /** What a shown (or failed) ad reports; each step is optional for the receiver. */
    abstract class Listener {
        open fun onAdLoaded() {}
        open fun onAdShow() {}
        open fun onRewarded(amount: Int, type: String?) {}
        open fun onAdClosed() {}
        open fun onAdFailed(error: String?) {}
    }

    private val loaded = HashMap<String, RewardedAd>()
    private val loading = HashSet<String>()
    private val pending = HashMap<String, MutableList<Listener>>()
    private val places = HashMap<List<*>, String>()

    /** The ad unit of a place: the named unit from the placements, else the place's own name. */
    @JvmStatic
    fun getAdUnit(name: String): String = name

    @JvmStatic
    fun getAdUnitId(name: String): String = getAdUnit(name)

    /** Ads are shown to users who have bought neither premium nor the removal of ads. */
    @JvmStatic
    fun isAdEnabled(location: String): Boolean = AdStatus.isAdEnabled

    /** The remote switch that hands the place's videos to the rewarded-video manager instead. */
    @JvmStatic
    fun useRewardedVideoManager(location: String): Boolean =
        FirebaseRemoteConfigManager.getInstance().getBoolean(KEY_VIDEO_MANAGER, false)

    @JvmStatic
    fun useRewardVideo(location: String): Boolean = useRewardedVideoManager(location)

    @JvmStatic
    fun isRewardedPlacement(location: String): Boolean = useRewardedVideoManager(location)

    @JvmStatic
    fun isNewRewardedFlow(location: String): Boolean = useRewardedVideoManager(location)

    const val KEY_VIDEO_MANAGER = "rewarded_video_manager_enable"

    @JvmStatic
    fun isAdReady(location: String): Boolean = synchronized(this) { loaded.containsKey(location) }

    /**
     * Whether a video for the placements is loaded: the place last loaded with them, else their
     * first unit's place, else "unlock".
     */
    @JvmStatic
    fun isAdReady(context: Context?, placements: List<*>?): Boolean =
        isAdReady(synchronized(this) { placements?.let { places[it] } } ?: locationOf(placements))

    @JvmStatic
    fun isRewardedReady(context: Context?, unit: String): Boolean = isAdReady(unit)

    private fun locationOf(placements: List<*>?): String = when (val first = placements?.firstOrNull()) {
        is AdPlacement -> first.unitId
        is AdUnit -> first.unitId
        else -> DEFAULT_LOCATION
    }

    const val DEFAULT_LOCATION = "unlock"

    /** Loads the place's video unless one is loaded or loading; [listener] hears the result. */
    @JvmStatic
    fun loadAd(manager: AdManager, activity: Activity, location: String, placements: List<*>?) =
        load(activity, location, null, placements)

    @JvmStatic
    fun loadAd(manager: AdManager, activity: Activity, location: String, listener: Listener?) =
        load(activity, location, listener)

    /** Whether the place's video is loaded (as the coin bonus asks it). */
    @JvmStatic
    fun hasLoadedAd(location: String): Boolean = isAdReady(location)

    /** Loads the place's video for a screen with its ad locations. */
    @JvmStatic
    fun loadAd(activity: Activity, location: String, locations: List<*>?) = load(activity, location, null, locations)

    @JvmStatic
    fun preloadAd(manager: AdManager, activity: Activity, location: String, placements: List<*>?) =
        load(activity, location, null, placements)

    @JvmStatic
    fun requestAd(manager: AdManager, activity: Activity, location: String, placement: Any?) =
        load(activity, location, null)

    private fun load(context: Context, location: String, listener: Listener?, placements: List<*>? = null) {
        synchronized(this) {
            if (placements != null) places[placements] = location
            if (loaded.containsKey(location)) {
                listener?.onAdLoaded()
                return
            }
            if (listener != null) pending.getOrPut(location) { ArrayList() }.add(listener)
            if (!loading.add(location)) return
        }
        RewardedAd.load(context, getAdUnit(location), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                val waiting = synchronized(this@AdManager) {
                    loading.remove(location)
                    loaded[location] = ad
                    pending.remove(location).orEmpty()
                }
                waiting.forEach { it.onAdLoaded() }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d(TAG, "load $location failed: ${error.message}")
                val waiting = synchronized(this@AdManager) {
                    loading.remove(location)
                    pending.remove(location).orEmpty()
                }
                waiting.forEach { it.onAdFailed(error.message) }
            }
        })
    }

    /**
     * Plays the place's loaded video and loads the next one; returns whether one was shown. Without
     * a loaded video the listener hears that it failed and a load starts.
     */
    @JvmStatic
    fun showAd(activity: Activity, location: String, placements: List<*>?, listener: Listener?): Boolean {
        val ad = synchronized(this) { loaded.remove(location) }
        if (ad == null) {
            listener?.onAdFailed("no video loaded for $location")
            load(activity, location, null)
            return false
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdShow()
            }

            override fun onAdDismissedFullScreenContent() {
                listener?.onAdClosed()
                load(activity, location, null)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                listener?.onAdFailed(error.message)
            }
        })
        ad.show(activity) { item -> listener?.onRewarded(item.amount, item.type) }
        return true
    }

    @JvmStatic
    fun showAd(fragment: Fragment, location: String, placements: List<*>?, listener: Listener?): Boolean {
        val activity = fragment.activity ?: return false
        return showAd(activity, location, placements, listener)
    }

    /** Plays the "unlock" video. */
    @JvmStatic
    fun showAd(activity: Activity, listener: Listener?): Boolean = showAd(activity, DEFAULT_LOCATION, null, listener)

    @JvmStatic
    fun showRewarded(fragment: Fragment, location: String, unit: String, listener: Listener?): Boolean =
        showAd(fragment, unit, null, listener)
}
