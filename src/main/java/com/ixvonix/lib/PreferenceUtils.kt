package com.ixvonix.lib

import android.content.Context

/** The app's preferences ("misc_prefs") as the developer screen reaches them; see PrefUtils. */
object PreferenceUtils {
    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        PrefUtils.getBoolean(context, key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = PrefUtils.putBoolean(context, key, value)

    /** The stored text, or null when the key was never written. */
    @JvmStatic
    fun getString(key: String): String? = PrefUtils.getString(key)
}
