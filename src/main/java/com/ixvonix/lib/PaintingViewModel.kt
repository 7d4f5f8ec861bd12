package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTask

/**
 * Holds the open task: loads it by id through the store (disk copy or game server) on the
 * store's thread and hands it on; null when it could not be loaded.
 */
class PaintingViewModel(application: Application, val taskId: String) : AndroidViewModel(application) {
    private val taskData = MutableLiveData<PaintingTask?>()

    init {
        TaskStore.executor.execute {
            taskData.postValue(try { TaskStore.instance.loadTask(application, taskId) } catch (e: Exception) { null })
        }
    }

    fun getTaskData(): LiveData<PaintingTask?> = taskData

    companion object {
        /**
         * Saves the task's progress and picture. With onlyIfModified a saver that holds no change
         * answers at once without writing. With async the save runs on the store's thread and the
         * listener is called on the main thread.
         */
        @JvmStatic
        fun save(
            viewModel: PaintingViewModel,
            task: PaintingTask,
            saver: TaskSaveState?,
            onlyIfModified: Boolean,
            listener: TaskStore.OnSaveListener?,
            async: Boolean
        ) {
            val taskSaver = saver ?: TaskSaveState(viewModel.getApplication(), task).also { it.markModified() }
            if (onlyIfModified && !taskSaver.isModified) {
                listener?.onSaved(true)
                return
            }
            taskSaver.save(listener, async)
        }
    }
}
