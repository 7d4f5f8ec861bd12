package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment

/** The daily pictures tab. */
class DailyFragment : Fragment() {
    companion object {
        /** The entrance that opened the next daily task, reported once by the painting screen. */
        @JvmField
        var pendingFrom: String? = null
    }
}
