package com.ixvonix.lib

import androidx.lifecycle.LiveData
import com.norsalix.art.model.CardEventInfo

/** The card events loaded from the game server, by event id, each through its own request. */
object EventRepository {
    @JvmField
    val eventCache = LinkedHashMap<String, CardEventInfo>()

    @JvmField
    val requests = HashMap<String, EventRequest>()

    @JvmField
    val instance = this

    /** The event's data with its load state; loaded from the server on the first call. */
    fun loadEvent(id: String): LiveData<Resource<CardEventInfo>> =
        requests.getOrPut(id) { EventRequest(id) }.load()
}
