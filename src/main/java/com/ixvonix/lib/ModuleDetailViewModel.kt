package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The pictures of one theme, module or daily card ([moduleId]; empty for the library), paged from
 * the game server. [moduleType] is the kind of screen that shows them.
 */
open class ModuleDetailViewModel(
    application: Application,
    @JvmField val moduleId: String,
    @JvmField val moduleType: Int
) : AndroidViewModel(application) {

    /** The list, built on first use; every load posts a new one. */
    @JvmField
    val themeTasks: Lazy<MutableLiveData<PagedList<PaintingTaskBrief>>> = lazy {
        MutableLiveData<PagedList<PaintingTaskBrief>>().also { load(it) }
    }

    private fun load(data: MutableLiveData<PagedList<PaintingTaskBrief>>) {
        TaskStore.executor.execute { data.postValue(ServerTaskDataSource.buildPagedList(moduleId)) }
    }

    /** The module's list: the same list, since both are kept under [moduleId]. */
    fun moduleTasks(): LiveData<PagedList<PaintingTaskBrief>> = themeTasks.value

    /**
     * Loads the list again. [withTheme] tells whether the screen shows a theme or a module; both
     * are the list under [moduleId].
     */
    fun loadTasks(withTheme: Boolean) {
        load(themeTasks.value)
    }

    /** Loads the list again so a task that was opened or collected shows its new state. */
    fun refreshTask(taskId: String) {
        if (themeTasks.value.value?.any { it.id == taskId } != false) load(themeTasks.value)
    }
}
