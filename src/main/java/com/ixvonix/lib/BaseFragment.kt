package com.ixvonix.lib

import androidx.fragment.app.Fragment

/**
 * The base of the launcher's tab pages: each page can scroll its content back to the top (the
 * launcher asks when its tab is tapped again).
 */
abstract class BaseFragment : Fragment() {
    abstract fun scrollToTop()
}
