package com.norsalix.art.activity

import com.ixvonix.lib.PrefUtils

/** How many times a part failed to load, per part-key prefix, kept in "misc_prefs". */
object PartErrorRetryCounter {
    @JvmStatic
    fun setPartErrorRecordNum(prefix: String, count: Int) = PrefUtils.putInt(count, "prefPartError_$prefix")
}
