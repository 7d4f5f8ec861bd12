package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The theme screen's [ModuleDetailViewModel] under the names that screen uses: getTasks is the
 * list (the library's when the theme id is empty), reload loads it again, markTaskOpened
 * refreshes it for an opened or collected task.
 */
class ThemeTaskListViewModel(
    @JvmField val application: Application,
    themeId: String,
    type: Int
) : ModuleDetailViewModel(application, themeId, type) {

    fun getTasks(): LiveData<PagedList<PaintingTaskBrief>> = moduleTasks()

    fun reload(withTheme: Boolean) = loadTasks(withTheme)

    companion object {
        @JvmStatic
        fun markTaskOpened(model: ThemeTaskListViewModel, taskId: String) = model.refreshTask(taskId)
    }
}
