package com.ixvonix.lib

import androidx.fragment.app.Fragment

/** Facts about fragments. */
object FragmentUtils {
    /** Whether the fragment is still added to an activity that is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(fragment: Fragment?): Boolean {
        val activity = fragment?.activity ?: return false
        return fragment.isAdded && !activity.isFinishing && !activity.isDestroyed
    }
}
