package com.ixvonix.lib

/** Switches of the developer tools, kept in "misc_prefs". */
object DebugConfig {
    /** With "prefFixedPush" on, the test push sends the fixed sample message instead of a built one. */
    @JvmStatic
    fun isFixedPushEnabled(): Boolean = PrefUtils.getBoolean("prefFixedPush", false)
}
