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
    }
}
