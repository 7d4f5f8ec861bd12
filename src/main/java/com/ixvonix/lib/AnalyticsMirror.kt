package com.ixvonix.lib

import android.os.Bundle

/** A second copy of chosen analytics events, kept in order for the mirror upload. */
object AnalyticsMirror {
    val events = ArrayList<Pair<String, Bundle>>()

    @JvmStatic
    fun logEvent(bundle: Bundle, name: String) {
        synchronized(events) { events.add(name to bundle) }
        DebugLog.d("AnalyticsMirror", "$name $bundle")
    }
}
