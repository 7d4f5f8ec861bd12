package com.norsalix.art.activity

import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PrefsUtils

/** Counters kept in "misc_prefs": Easter eggs found, ad tickets, card-event coupons. */
object PrefManager {
    var easterEggCount: Int
        get() = PrefsUtils.getInt(AppContextHolder.getContext(), "pref2024EasterEggCount")
        set(value) = PrefsUtils.putInt(value, "pref2024EasterEggCount")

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
