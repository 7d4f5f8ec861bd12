package com.ixvonix.lib

import android.content.Context

/** Ints in "misc_prefs", value before key as the callers write it. */
object PreferenceHelper {
    @JvmStatic
    fun getInt(context: Context, defaultValue: Int, key: String): Int =
        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt(key, defaultValue)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) {
        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
