package com.ixvonix.lib

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.Window

/** Layout helpers for views that only some layout variants hold. */
object LayoutUtils {
    /** Finds a view by its resource name; null when no such id exists or the layout lacks it. */
    @JvmStatic
    fun findViewByName(context: Context, resources: Resources, name: String, type: String, root: View): View? {
        val id = resources.getIdentifier(name, type, context.packageName)
        return if (id == 0) null else root.findViewById(id)
    }

    /** Same window set-up as DialogWindows.configure. */
    @JvmStatic
    fun setupWindow(backgroundColor: Int, window: Window, defaults: Int) =
        DialogWindows.configure(backgroundColor, window, defaults)
}
