package com.ixvonix.lib

import android.content.Context
import android.os.Build

/** App-wide helpers: the installed version and whether a context can still show things. */
object AppUtils {
    /** The installed version code of this app. */
    @JvmStatic
    fun getVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    @JvmStatic
    fun isContextValid(context: Context?): Boolean = com.ixvonix.lib.isContextValid(context)
}
