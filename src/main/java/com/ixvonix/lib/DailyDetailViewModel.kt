package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.norsalix.art.model.DailyItem
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The pictures of one daily card ([cardKey]) as a [ModuleDetailViewModel]; [dailyTag] is the
 * card's tag name for the task reports.
 */
class DailyDetailViewModel(
    application: Application,
    @JvmField val cardKey: String,
    tag: Int
) : ModuleDetailViewModel(application, cardKey, tag) {

    @JvmField
    val dailyTag: String = DailyItem.getTagName(tag)

    @JvmField
    val tasks: Lazy<MutableLiveData<PagedList<PaintingTaskBrief>>> = themeTasks

    fun refresh() = loadTasks(false)
}
