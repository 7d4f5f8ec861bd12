package com.norsalix.art.activity

import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.PrefUtils

/** Counters kept in "misc_prefs": Easter eggs found, ad tickets, card-event coupons. */
object PrefManager {
    var easterEggCount: Int
        get() = PrefUtils.getPreferences(AppContextHolder.getContext()).getInt("prefEasterEggCount", 0)
        set(value) = PrefUtils.putInt(value, "prefEasterEggCount")

    /** One more free chance: an ad ticket (the count the reward dialogs read). */
    @JvmStatic
    fun addBonusFreeChance() = add("prefAdTicketCount")

    /** One more card-event coupon. */
    @JvmStatic
    fun addAwardCoupon() = add("prefCardEventCoupon")

    private fun add(key: String) {
        val prefs = PrefUtils.getPreferences(AppContextHolder.getContext())
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }
}
