package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.Constellation
import com.ixvonix.lib.PrefUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The player's state in the constellations event: the stars earned (by rewarded videos, 300 each)
 * and the constellations redeemed with them (400 stars each), kept in "misc_prefs". The event's
 * dates ("yyyy/M/d", as the server gives them) bound the time stars can still be earned.
 */
class ConstellationInfo(
    var starCount: Int = 0,
    var redeemedSet: MutableSet<String> = LinkedHashSet(),
    var startDate: String? = null,
    var endDate: String? = null
) {
    fun hasEnoughStar(count: Int): Boolean = starCount >= count

    fun addStar(count: Int) {
        starCount += count
        save()
    }

    fun consumeStar(count: Int) {
        starCount -= count
        save()
    }

    fun isRedeemed(constellation: Constellation): Boolean = redeemedSet.contains(constellation.name)

    fun redeem(constellation: Constellation) {
        redeemedSet.add(constellation.name)
        save()
    }

    fun isAllRedeemed(): Boolean = Constellation.values().all { isRedeemed(it) }

    /** Every constellation is lit: the gift (share, download) is earned. */
    fun isAllFinished(): Boolean = isAllRedeemed()

    /** Today lies within the event's dates (both days included). */
    fun isInInterval(): Boolean {
        val format = SimpleDateFormat("yyyy/M/d", Locale.US)
        val start = startDate?.let { format.parse(it) } ?: return false
        val end = endDate?.let { format.parse(it) } ?: return false
        val now = System.currentTimeMillis()
        return now >= start.time && now < end.time + DAY_MILLIS
    }

    private fun save() = PrefUtils.putString(PREF_KEY, Gson().toJson(this))

    companion object {
        private const val PREF_KEY = "prefConstellationInfo"
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        private var info: ConstellationInfo? = null

        /** The saved state, read once per process. */
        @JvmStatic
        fun getConstellationInfo(): ConstellationInfo = info
            ?: (PrefUtils.getString(PREF_KEY)?.let { Gson().fromJson(it, ConstellationInfo::class.java) } ?: ConstellationInfo())
                .also { info = it }

        val constellationInfo: ConstellationInfo
            @JvmName("currentConstellationInfo") get() = getConstellationInfo()
    }
}
