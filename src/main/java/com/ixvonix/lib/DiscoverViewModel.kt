package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.RequestService
import com.norsalix.art.request.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * The Discover tab's data: the exhibition tasks and the lucky-flop cards from the game server's
 * lists "discover_exhibition" and "discover_lucky_flop", and the number of cards flipped so far.
 * Flipped card ids are kept in "misc_prefs".
 */
class DiscoverViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val flopCount = MutableLiveData<Long>()

    @JvmField
    val exhibitionTasks = MutableLiveData<List<PaintingTaskBrief>>()

    @JvmField
    val luckyFlopTasks = MutableLiveData<List<PaintingTaskBrief>>()

    /** True while the exhibition tasks are being loaded. */
    private var loading = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** Loads the exhibition tasks unless they are loading or, without refresh, already loaded. */
    fun loadExhibitionTasks(refresh: Boolean) {
        if (loading || (!refresh && exhibitionTasks.value != null)) return
        loading = true
        viewModelScope.launch {
            exhibitionTasks.value = fetch { getKeyedTaskList(KEY_EXHIBITION, 0, PAGE_SIZE) }
        }
    }

    /** Loads the lucky-flop cards, marks the flipped ones and publishes the flipped count. */
    suspend fun loadLuckyFlop() {
        val tasks = fetch { getKeyedTaskList(KEY_LUCKY_FLOP, 0, PAGE_SIZE) }
        val flipped = withContext(Dispatchers.IO) { flippedIds() }
        tasks.forEach { it.isFlipped = it.id in flipped }
        luckyFlopTasks.value = tasks
        flopCount.value = flipped.size.toLong()
    }

    /** Records the card of task id as flipped and publishes the new count. */
    suspend fun flop(id: String) {
        val count = withContext(Dispatchers.IO) {
            val ids = HashSet(flippedIds())
            ids.add(id)
            prefs().edit().putStringSet(KEY_FLIPPED, ids).apply()
            ids.size
        }
        flopCount.value = count.toLong()
    }

    private fun prefs() = getApplication<Application>().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    private fun flippedIds(): Set<String> = prefs().getStringSet(KEY_FLIPPED, null) ?: emptySet()

    /**
     * A task list from the server, each task with this device's painting status (TaskStore); empty
     * when the server can't be reached or answers an error.
     */
    private suspend fun fetch(call: RequestService.() -> Call<ResultData<List<PaintingTaskBrief>>>): List<PaintingTaskBrief> =
        withContext(Dispatchers.IO) {
            try {
                val body = RequestManager.getService().call().execute().body()
                val list = if (body != null && body.code == 0) body.data ?: emptyList() else emptyList()
                TaskStore.instance.putTaskBriefs(list)
                list.onEach { brief -> TaskStore.instance.taskStates.value?.get(brief.id)?.let { brief.executeStatus = it } }
            } catch (e: Exception) {
                emptyList()
            }
        }

    companion object {
        const val KEY_FLIPPED = "prefLuckyFlopFlippedIds"

        /** The game server's lists of the exhibition and of the lucky-flop cards. */
        const val KEY_EXHIBITION = "discover_exhibition"
        const val KEY_LUCKY_FLOP = "discover_lucky_flop"
        const val PAGE_SIZE = 60
    }
}
