package com.norsalix.art.model

import android.content.Context
import com.ixvonix.lib.AppContextHolder

/**
 * One day of the Christmas 2023 check-in calendar (December 14 to 25) and what checking in on it
 * gives. Reward types: 0 hints, 1 card-event props, 2 ad tickets, 3 the Christmas bundle of all
 * three. Checked days are kept in "misc_prefs" under "prefXmas2023CheckedDays".
 */
class Xmas2023CheckInDay(
    val month: Int,
    val day: Int,
    val rewardType: Int,
    val hintRewardCount: Int,
    val adTicketRewardCount: Int,
    val cardEventRewardCount: Int
) {
    val isChecked: Boolean
        get() = AppContextHolder.getContext()
            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getStringSet(PREF_CHECKED_DAYS, emptySet())!!
            .contains("$month.$day")

    /** The count of the given reward type on this day; the bundle type counts its hints. */
    fun getRewardCount(rewardType: Int): Int = when (rewardType) {
        0, 3 -> hintRewardCount
        1 -> cardEventRewardCount
        2 -> adTicketRewardCount
        else -> 0
    }

    companion object {
        const val PREF_CHECKED_DAYS = "prefXmas2023CheckedDays"

        /**
         * The calendar from its last day back to its first: Christmas Day first, then Christmas
         * Eve, then December 23 down to 14. A cell's check_in_index points into this list.
         */
        @JvmField
        val checkInDayList: List<Xmas2023CheckInDay> = (25 downTo 14).map { day ->
            when {
                day >= 24 -> Xmas2023CheckInDay(12, day, 3, 2, 1, 20)
                day % 3 == 2 -> Xmas2023CheckInDay(12, day, 0, 1, 0, 0)
                day % 3 == 0 -> Xmas2023CheckInDay(12, day, 2, 0, 1, 0)
                else -> Xmas2023CheckInDay(12, day, 1, 0, 0, 10)
            }
        }

        /** The calendar entry for a day of December, or null outside the calendar. */
        @JvmStatic
        fun getDay(day: Int): Xmas2023CheckInDay? = checkInDayList.firstOrNull { it.day == day }
    }
}
