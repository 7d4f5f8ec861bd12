package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * A task list from the game server: the named list ([key]: a theme, event or ranking) or, without
 * a key, the library. Each task carries this device's painting status (TaskStore). getTasks gives
 * the list; getTaskList gives it with the load's state (LOADING, then CONFIG_DONE or ERROR).
 */
class TaskListViewModel(
    application: Application,
    private val key: String?,
    /** The kind of list ("ranking", ...), for the caller's own use. */
    val type: String?,
    /** Whether the caller also shows the unlocked tasks first. */
    val withUnlocks: Boolean
) : AndroidViewModel(application) {

    private val tasks = MutableLiveData<List<PaintingTaskBrief>>()
    private val taskList = MutableLiveData<Resource<List<PaintingTaskBrief>>>()

    init {
        load()
    }

    fun getTasks(): LiveData<List<PaintingTaskBrief>> = tasks

    fun getTaskList(): LiveData<Resource<List<PaintingTaskBrief>>> = taskList

    /** Loads the list again from the server. */
    fun load() {
        taskList.value = Resource.loading(tasks.value)
        TaskStore.executor.execute {
            try {
                val service = RequestManager.getService()
                val call = if (key.isNullOrEmpty()) service.getTaskList(0, PAGE_SIZE) else service.getKeyedTaskList(key, 0, PAGE_SIZE)
                val response = call.execute()
                val list = response.body()?.data
                if (!response.isSuccessful || list == null) {
                    taskList.postValue(Resource.error("HTTP ${response.code()}", tasks.value))
                    return@execute
                }
                TaskStore.instance.putTaskBriefs(list)
                applyStates(list)
                tasks.postValue(list)
                taskList.postValue(Resource(LoadStatus.CONFIG_DONE, list, null))
            } catch (e: Exception) {
                taskList.postValue(Resource.error(e.message, tasks.value))
            }
        }
    }

    private fun applyStates(list: List<PaintingTaskBrief>) {
        val states = TaskStore.instance.taskStates.value.orEmpty()
        list.forEach { brief -> states[brief.id]?.let { brief.executeStatus = it } }
    }

    /**
     * Refreshes one task after it was opened: its painting status (and, when given, the category it
     * was opened from). With [reload] the whole list is fetched again.
     */
    fun updateTask(taskId: String, category: String? = null, position: Int = 0, reload: Boolean = false) {
        if (reload) {
            load()
            return
        }
        val list = tasks.value ?: return
        val brief = list.getOrNull(position)?.takeIf { it.id == taskId } ?: list.firstOrNull { it.id == taskId } ?: return
        if (category != null) brief.category = category
        TaskStore.instance.taskStates.value?.get(taskId)?.let { brief.executeStatus = it }
        tasks.value = list
        taskList.value = Resource(LoadStatus.CONFIG_DONE, list, null)
    }

    companion object {
        const val PAGE_SIZE = 200

        /** updateTask with defaulted arguments; bits of [defaults]: 2 category, 4 position, 8 reload. */
        @JvmStatic
        fun `updateTask$default`(model: TaskListViewModel, taskId: String, category: String?, position: Int, reload: Boolean, defaults: Int) {
            model.updateTask(
                taskId,
                if (defaults and 2 != 0) null else category,
                if (defaults and 4 != 0) 0 else position,
                if (defaults and 8 != 0) false else reload
            )
        }
    }
}
