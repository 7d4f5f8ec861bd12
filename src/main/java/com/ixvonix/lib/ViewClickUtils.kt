package com.ixvonix.lib

import android.view.View

/** Click helpers. */
object ViewClickUtils {
    /** Runs the action with the tapped view on each tap. */
    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
