package com.norsalix.art.activity

import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.PrefUtils

/**
 * Test settings of the puzzle events, kept in "misc_prefs": the test channel and the list key
 * (removed when cleared).
 */
object PuzzleEvtUtil {
    @JvmStatic
    fun setTestChannel(channel: Int) = PrefUtils.putInt(channel, "prefPuzzleTestChannel")

    @JvmStatic
    fun setTestListKey(key: Int?) {
        val prefs = PrefUtils.getPreferences(AppContextHolder.getContext())
        if (key == null) {
            prefs.edit().remove("prefPuzzleTestListKey").apply()
        } else {
            prefs.edit().putInt("prefPuzzleTestListKey", key).apply()
        }
    }
}
