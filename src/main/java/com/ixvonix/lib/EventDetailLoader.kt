package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.EventItem

/** One event of the server's event list, by id (null while it is not listed). */
class EventDetailLoader(private val eventId: String) {
    val liveData: LiveData<EventItem?>? = EventDataCenter.eventLoader.events.map { result ->
        result.data?.eventItemList?.firstOrNull { it.id == eventId }
    }
}
