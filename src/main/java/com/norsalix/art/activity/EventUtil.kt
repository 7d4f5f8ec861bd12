package com.norsalix.art.activity

/** Event time helpers. */
object EventUtil {
    /** The current time in whole seconds since the epoch. */
    @JvmStatic
    fun getTodayTimeSecond(): Long = System.currentTimeMillis() / 1000
}
