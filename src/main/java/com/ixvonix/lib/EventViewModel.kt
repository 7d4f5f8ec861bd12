package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The event tab's lists, from EventDataCenter (loaded on first use): all events, the card events
 * and the puzzle events, each with the load's state.
 */
class EventViewModel(application: Application) : AndroidViewModel(application) {
    private val loader = EventDataCenter.eventLoader

    init {
        if (loader.events.value == null) loader.refresh()
    }

    fun getEventList(): LiveData<Resource<EventList>> = loader.events

    fun getCardEventList(): LiveData<Resource<EventList>> = loader.events.map { filter(it, EventType.CARD.type) }

    val puzzleEvents: LiveData<Resource<EventList>> = loader.events.map { filter(it, EventType.PUZZLE.type) }

    private fun filter(result: Resource<EventList>, type: Int): Resource<EventList> =
        Resource(result.status, result.data?.let { list -> EventList(list.eventItemList.filter { it.type == type }) }, result.message)

    companion object {
        /** Whether the listed event of that id has ended (its end date is past); unknown ids have not. */
        @JvmStatic
        fun isEventFinished(id: String): Boolean {
            val event: EventItem = EventDataCenter.eventLoader.events.value?.data?.eventItemList
                ?.firstOrNull { it.id == id } ?: return false
            val end = try {
                SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(event.endDate)
            } catch (e: Exception) {
                null
            } ?: return false
            return end.time + 24 * 60 * 60 * 1000L <= Date().time
        }
    }
}
