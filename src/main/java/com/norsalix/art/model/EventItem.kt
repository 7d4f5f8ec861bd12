package com.norsalix.art.model

import java.io.Serializable

/**
 * One event as the server lists it: its id and name, banner image, kind ([type], an EventType's
 * type), the named event it is ([event], for the events with their own dialog), and its dates
 * ("yyyy/MM/dd").
 */
class EventItem(
    var id: String = "",
    var name: String? = null,
    var banner: String? = null,
    var type: Int = 0,
    var event: Event? = null,
    var startDate: String = "",
    var endDate: String = ""
) : Serializable {
    companion object {
        /** The developer screen's switch: event tasks count as finished at once. */
        @JvmField
        var autoAccomplishEnabled = false

        /** The developer screen's scene slot for the card event it forces. */
        const val SCENE_FLAG_CURRENT_INDEX = 0

        /** Badge-event stages the developer screen can test. */
        const val EVENT_BADGE_STAGE_POSTER = 1
        const val EVENT_BADGE_STAGE_COUPON = 2

        private val debuggingCardEventKeys = HashMap<Int, String>()

        /** The developer screen's switch: every puzzle event counts as running. */
        @JvmField
        var debuggingAllPuzzleEvent = false

        /** The card-event key forced into the current scene slot by the developer screen; "" when none. */
        val debuggingCardEventKey: String
            get() = debuggingCardEventKeys[SCENE_FLAG_CURRENT_INDEX] ?: ""

        /** Forces a card-event key into a scene slot; null or "" clears the slot. */
        fun forceDebuggingCardEventKey(slot: Int, key: String?) {
            if (key.isNullOrEmpty()) debuggingCardEventKeys.remove(slot) else debuggingCardEventKeys[slot] = key
        }
    }
}
