package com.ixvonix.lib

import com.norsalix.art.model.Xmas2023CheckInDay
import java.util.Calendar

/** The Christmas 2023 event look: whether its check-in calendar is open today. */
object Xmas2023EventSkin {
    /** True from the calendar's first day to its last day (month and day of today's date). */
    @JvmField
    val checkInOpened: Lazy<Boolean> = lazy {
        val calendar = Calendar.getInstance()
        val today = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
        val dates = Xmas2023CheckInDay.checkInDayList.map { it.month * 100 + it.day }
        today >= dates.minOrNull()!! && today <= dates.maxOrNull()!!
    }
}
