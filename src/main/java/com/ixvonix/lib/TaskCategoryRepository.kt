package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Looks up a task's category from its brief (fetched from the server when not known yet). */
object TaskCategoryRepository {
    @JvmStatic
    fun getTaskCategory(taskId: String): LiveData<TaskCategory?> {
        val data = MutableLiveData<TaskCategory?>()
        TaskStore.executor.execute {
            val brief = try {
                TaskStore.instance.loadTaskBrief(taskId)
            } catch (e: Exception) {
                null
            }
            data.postValue(brief?.let { TaskCategory(taskId, it.category) })
        }
        return data
    }
}
