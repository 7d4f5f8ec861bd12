package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.ConcurrentHashMap

/**
 * The user pictures (UGC) loaded so far, by id, and the change signal the UGC lists follow: after
 * a like, report or delete the lists are told (changes) and, when needsRefresh is set, load again.
 */
class UgcDataManager private constructor() {
    companion object {
        private val tasks = ConcurrentHashMap<String, PaintingTaskBrief>()
        private val changedData = MutableLiveData<Long>()

        /** Posts the time of each change. */
        @JvmStatic
        val changes: LiveData<Long>
            get() = changedData

        /** The lists must load again from the server (not just redraw) on the next change. */
        @Volatile
        @JvmStatic
        var needsRefresh: Boolean = false

        @JvmStatic
        fun putTasks(list: Collection<PaintingTaskBrief>) {
            list.forEach { tasks[it.id] = it }
        }

        /** The user picture of the id, from the UGC lists or the task store. */
        @JvmStatic
        fun findTask(id: String?): PaintingTaskBrief? = id?.let { tasks[it] ?: TaskStore.instance.getTaskBrief(it) }

        @JvmStatic
        fun notifyChanged() {
            changedData.postValue(System.currentTimeMillis())
        }
    }
}
