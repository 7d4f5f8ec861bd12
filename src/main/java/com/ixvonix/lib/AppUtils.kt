@file:JvmName("AppUtils")

package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

/**
 * A context is valid while the activity behind it (if any) is neither finishing nor destroyed;
 * an application context is always valid.
 */
fun isContextValid(context: Context?): Boolean {
    var current = context ?: return false
    while (current is ContextWrapper && current !is Activity) {
        current = current.baseContext ?: break
    }
    if (current is Activity) {
        return !current.isFinishing && !current.isDestroyed
    }
    return true
}

/** The installed version code of this app. */
fun getVersionCode(context: Context): Long {
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
}
