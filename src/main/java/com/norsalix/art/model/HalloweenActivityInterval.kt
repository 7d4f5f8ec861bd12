package com.norsalix.art.model

import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Halloween season: from 1 October of the year of the remote config's
 * "halloween_activity_end_time" (a yyyy-MM-dd date) until that day. Its in-app offers and its
 * coloring tasks run in it.
 */
class HalloweenActivityInterval {
    companion object {
        private const val KEY_END_TIME = "halloween_activity_end_time"

        @JvmStatic
        fun isInHalloweenIAPInterval(): Boolean = isInInterval(System.currentTimeMillis())

        @JvmStatic
        fun isInHalloweenColorTaskInterval(): Boolean = isInInterval(System.currentTimeMillis())

        private fun isInInterval(now: Long): Boolean {
            val config = FirebaseRemoteConfigManager.getInstance()
            val endText = config.getString(KEY_END_TIME, FirebaseRemoteConfigManager.DEFAULTS[KEY_END_TIME] as String)
            val end = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(endText) ?: return false
            } catch (e: ParseException) {
                return false
            }
            val start = Calendar.getInstance().apply {
                time = end
                set(Calendar.MONTH, Calendar.OCTOBER)
                set(Calendar.DAY_OF_MONTH, 1)
            }
            return now >= start.timeInMillis && now < end.time
        }
    }
}
