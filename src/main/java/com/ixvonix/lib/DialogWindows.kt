package com.ixvonix.lib

import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Window set-up for the app's card dialogs. */
object DialogWindows {
    /**
     * Gives the dialog window a plain background of the given colour (0: transparent), so only the
     * layout's own card shows. The last argument is the default-argument mask of the original
     * call; bit 0 says the colour was left at its default, transparent.
     */
    @JvmStatic
    fun configure(backgroundColor: Int, window: Window, defaults: Int) {
        val color = if (defaults and 1 != 0) 0 else backgroundColor
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
