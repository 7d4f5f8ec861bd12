package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.request.RequestManager

/**
 * The load of one card event from the game server, made once and kept; invalidate drops the kept
 * event so the next load asks the server again.
 */
class EventRequest(private val id: String) {
    private val data = MutableLiveData<Resource<CardEventInfo>>()
    private var loaded = false

    fun load(): LiveData<Resource<CardEventInfo>> {
        if (!loaded) {
            loaded = true
            data.value = Resource.loading(null)
            TaskStore.executor.execute {
                try {
                    val info = RequestManager.getService().getCardEvent(id).execute().body()?.data
                    if (info == null) {
                        loaded = false
                        data.postValue(Resource.error("no event $id", null))
                    } else {
                        CardEventInfo.putEvents(listOf(info))
                        TaskStore.instance.putTaskBriefs(info.resList)
                        EventRepository.eventCache[id] = info
                        data.postValue(Resource.success(info))
                    }
                } catch (e: Exception) {
                    loaded = false
                    data.postValue(Resource.error(e.message, null))
                }
            }
        }
        return data
    }

    /** Drops the kept event; with clear, its last value gives way to a new loading state. */
    fun invalidate(clear: Boolean) {
        loaded = false
        EventRepository.eventCache.remove(id)
        if (clear) data.value = Resource.loading(null)
        flags = flags or FLAG_INVALIDATED
    }

    companion object {
        const val FLAG_INVALIDATED = 1

        /** Set once any event load has been invalidated. */
        @JvmField
        var flags = 0
    }
}
