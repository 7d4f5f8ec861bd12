/*
 * Forwards every call to AdManager unchanged, so AdManager's rules apply. Readiness looks up the
 * place last loaded with the same list, a load is skipped while a video is loaded or loading, and
 * showAd returns false when nothing is loaded.
 */
package com.norsalix.art.ad

import android.app.Activity
import android.content.Context
import com.ixvonix.lib.AdPlacement
import com.ixvonix.lib.RewardedAdHelper

/** The module screen's names for [AdManager]. */
object AdDispatcher {
    /**
     * AdManager ignores the position, so every place gets the same single remote-config switch.
     */
    fun usesRewardedCenter(position: String): Boolean = AdManager.useRewardedVideoManager(position)

    fun isAdReady(context: Context, placements: List<AdPlacement>): Boolean = AdManager.isAdReady(context, placements)

    fun loadAd(activity: Activity, position: String, placements: List<AdPlacement>) =
        AdManager.loadAd(AdManager, activity, position, placements)

    fun showAd(activity: Activity, position: String, placements: List<AdPlacement>, listener: RewardedAdHelper.Listener?): Boolean =
        AdManager.showAd(activity, position, placements, listener)

    fun getAdUnitId(name: String): String = AdManager.getAdUnitId(name)
}
