package com.ixvonix.lib

/** The app's ad callbacks. */
object AdManager {
    /** Told when a full-screen ad is shown. */
    fun interface AdShowListener {
        fun onAdShow()
    }
}
