package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/** Toasts with a text resource. */
object AppToast {
    @JvmStatic
    fun makeText(context: Context, resId: Int, duration: Int): Toast = Toast.makeText(context, resId, duration)
}
