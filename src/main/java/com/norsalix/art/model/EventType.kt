package com.norsalix.art.model

/** The kinds of event that open their own screen, with the type number the server sends (EventItem.type). */
enum class EventType(@JvmField val type: Int) {
    CARD(1),
    PUZZLE(2),
    BADGE(3),
    SCRATCHCARD(4)
}
