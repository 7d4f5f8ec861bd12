package com.norsalix.art.model

/** The events that open their own dialog on the event tab (EventItem.event). */
enum class Event {
    PRINCESS_EVENT,
    FURIOUS_RACING_EVENT,
    SWIM_EVENT,
    CONSTELLATIONS_2023,
    XMAS_JOURNEY_2022,
    EASTER_2024
}
