package com.ixvonix.lib

import android.content.Context

/** The app's general preferences ("misc_prefs"), reachable without a context at hand. */
object AppPrefs {
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        AppContextHolder.getContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean(key, value).apply()
    }
}
