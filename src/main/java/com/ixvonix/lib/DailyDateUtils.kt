package com.ixvonix.lib

/**
 * Daily dates: a day of the daily list is "yyyyMMdd"; any other value names a module's day.
 */
object DailyDateUtils {
    @JvmStatic
    fun isModuleDate(date: String): Boolean = date.isNotEmpty() && !(date.length == 8 && date.all { it.isDigit() })
}
