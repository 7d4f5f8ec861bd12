package com.ixvonix.lib

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings

/** Facts about the device. */
object DeviceUtils {
    /** A tablet: the screen is at least "large" (about 7 inches). */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** The device's id for this app (Android id). */
    @JvmStatic
    fun getUuid(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
