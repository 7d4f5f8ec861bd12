package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.request.RequestManager

/**
 * The card events loaded from the game server, by event id, each through its own request; and the
 * badge events (getEventData), each fetched by a job that the screen may cancel (fetchJobs).
 */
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

    /** The running or finished fetch of each badge event, by id. */
    @JvmField
    val fetchJobs = HashMap<String, FetchJob>()

    private val badgeEvents = HashMap<String, MutableLiveData<Resource<BadgeEventInfo>>>()

    /**
     * The badge event's load state: success once the server's event is known (BadgeEventInfo.getEvent
     * finds it), error when it could not be fetched. An event already known is not fetched again.
     */
    fun getEventData(id: String): LiveData<Resource<BadgeEventInfo>> {
        val data = badgeEvents.getOrPut(id) { MutableLiveData() }
        val known = BadgeEventInfo.getEvent(id)
        if (known != null) {
            data.value = Resource.success(known)
            return data
        }
        if (fetchJobs[id]?.isActive == true) return data
        data.value = Resource.loading(null)
        fetchJobs[id] = FetchJob(TaskStore.executor.submit {
            try {
                val info = RequestManager.getService().getBadgeEvent(id).execute().body()?.data
                if (info == null) {
                    data.postValue(Resource.error("no badge event $id", null))
                } else {
                    BadgeEventInfo.putEvents(listOf(info))
                    TaskStore.instance.putTaskBriefs(info.resList)
                    data.postValue(Resource.success(info))
                }
            } catch (e: Exception) {
                data.postValue(Resource.error(e.message, null))
            }
        })
        return data
    }
}
