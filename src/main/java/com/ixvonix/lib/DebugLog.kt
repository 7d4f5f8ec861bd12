package com.ixvonix.lib

import android.util.Log

/** Debug logging to logcat under the caller's tag. */
object DebugLog {
    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message ?: "null")
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.i(tag, message ?: "null")
    }
}
