package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.EventItem
import com.norsalix.art.request.RequestManager

/** The events the game server runs, as the event tab shows them. */
class EventList(@JvmField val eventItemList: List<EventItem>)

/**
 * The event list loaded from the game server, shared by the event screens: refresh loads it again
 * (LOADING with the last list, then SUCCESS or ERROR).
 */
object EventDataCenter {
    @JvmField
    val eventLoader = EventLoader()

    class EventLoader {
        val events = MutableLiveData<Resource<EventList>>()

        fun refresh() {
            events.postValue(Resource.loading(events.value?.data))
            TaskStore.executor.execute {
                try {
                    val response = RequestManager.getService().getEventList().execute()
                    val list = response.body()?.data
                    if (!response.isSuccessful || list == null) {
                        events.postValue(Resource.error("HTTP ${response.code()}", events.value?.data))
                    } else {
                        events.postValue(Resource.success(EventList(list)))
                    }
                } catch (e: Exception) {
                    events.postValue(Resource.error(e.message, events.value?.data))
                }
            }
        }
    }
}
