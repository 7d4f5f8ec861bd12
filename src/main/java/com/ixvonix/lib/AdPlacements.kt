package com.ixvonix.lib

import com.google.gson.Gson
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The ad placements of a screen position, read from the remote config key of that name
 * ("ad_location_unlock": a JSON list of {"network", "unitId"}); without one, the position's own
 * place (the key less "ad_location_") on AdMob.
 */
object AdPlacements {
    @JvmStatic
    fun create(key: String): List<AdPlacement> {
        val json = FirebaseRemoteConfigManager.getInstance().getString(key, "")
        val parsed = try {
            Gson().fromJson(json, Array<AdPlacement>::class.java)?.filter { !it.unitId.isNullOrEmpty() }
        } catch (e: Exception) {
            DebugLog.d("AdPlacements", "bad placements for $key: $e")
            null
        }
        return if (parsed.isNullOrEmpty()) listOf(AdPlacement("admob", key.removePrefix("ad_location_"))) else parsed
    }

    @JvmStatic
    fun forLocation(key: String): List<AdPlacement> = create(key)

    /** The rewarded video of the reward-finish screens. */
    @JvmField
    val rewardFinishAd: Lazy<RewardAdManager> = lazy { RewardAdManager.forPlacement("reward_finish") }
}
