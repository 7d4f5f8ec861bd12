package com.ixvonix.lib

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today's date as the sign-in record keeps it (yyyy-MM-dd). */
object DateHelper {
    @JvmStatic
    fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
