package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment

/** The daily pictures tab. */
class DailyFragment : Fragment() {
    /** Back to the top of the tab (its scroll-to-top button, ClickHandler 0). */
    fun scrollToTop() {
        view?.scrollTo(0, 0)
    }

    companion object {
        /** The entrance that opened the next daily task, reported once by the painting screen. */
        @JvmField
        var pendingFrom: String? = null
    }
}
