package com.ixvonix.lib

import android.util.Log

/** The app's debug log. */
object Logger {
    @JvmStatic
    fun debug(tag: String, message: Any?) {
        Log.d(tag, message.toString())
    }
}
