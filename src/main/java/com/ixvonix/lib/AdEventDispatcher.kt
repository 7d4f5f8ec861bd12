package com.ixvonix.lib

/** Hands the ad slots' show and close events to the screens that registered for them. */
class AdEventDispatcher {
    val listeners = ArrayList<AdEventListener>()

    fun dispatch(placement: String, event: Int) {
        val copy = synchronized(listeners) { listeners.toList() }
        copy.forEach { it.onAdEvent(placement, event) }
    }

    companion object {
        const val EVENT_SHOWN = 1
        const val EVENT_CLOSED = 2

        @JvmField
        val instance = AdEventDispatcher()
    }
}
