package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.PaintingApplication
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Whether an unlock ad of a type ("ad_special_card", "ad_unlock_anim", "ad_unlock_inter") may
 * play: the type's remote switch (else the caller's default), and, when the remote value
 * "TYPE_daily_limit" is above 0, fewer ads of the type shown today than that. The counts are kept
 * in "misc_prefs".
 */
object UnlockAdLimiter {
    private fun countKey(type: String) = "prefUnlockAdCount_$type"
    private fun dayKey(type: String) = "prefUnlockAdDay_$type"
    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    private fun shownToday(context: Context, type: String): Int {
        val prefs = PrefUtils.getPreferences(context)
        return if (prefs.getString(dayKey(type), null) == today()) prefs.getInt(countKey(type), 0) else 0
    }

    @JvmStatic
    fun shouldShowAd(context: Context, type: String, defaultValue: Boolean): Boolean {
        val config = FirebaseRemoteConfigManager.getInstance()
        if (!config.getBoolean(type, defaultValue)) return false
        val limit = config.getLong(type + "_daily_limit", 0L)
        return limit <= 0 || shownToday(context, type) < limit
    }

    /** Counts one more ad of the type shown today. */
    @JvmStatic
    fun recordAdShown(type: String) {
        val context = PaintingApplication.instance
        val count = shownToday(context, type) + 1
        PrefUtils.getPreferences(context).edit().putString(dayKey(type), today()).putInt(countKey(type), count).apply()
    }
}
