package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTask

/**
 * The finished task for the finish screens: loads it by id through the store (disk copy or game
 * server) on the store's thread; the resource carries the task, or an error when it could not load.
 */
class TaskViewModel(application: Application, val taskId: String) : AndroidViewModel(application) {
    private val taskData = MutableLiveData<Resource<PaintingTask>>(Resource.loading())

    init {
        TaskStore.executor.execute {
            val task = try { TaskStore.instance.loadTask(application, taskId) } catch (e: Exception) { null }
            taskData.postValue(if (task != null) Resource.success(task) else Resource.error("task $taskId not loaded"))
        }
    }

    fun getTaskData(): LiveData<Resource<PaintingTask>> = taskData
}
