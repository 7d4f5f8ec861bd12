@file:JvmName("ContextChecks")

package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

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
