package com.ixvonix.lib

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The pictures the user collected: their ids in "misc_prefs" under prefCollectTaskIdSet (so cloud
 * sync carries them). Reads run in the background and answer on the main thread.
 */
object CollectRepository {
    const val KEY_COLLECTED = "prefCollectTaskIdSet"

    /** The answer of a background read. */
    interface Callback<T> {
        fun onSuccess(result: T)
        fun onError(e: Throwable)
    }

    private val main = Handler(Looper.getMainLooper())

    /** The ids, among [tasks], that are collected. */
    @JvmStatic
    fun loadCollectState(tasks: List<PaintingTaskBrief>, callback: Callback<in Set<String>>) {
        val ids = tasks.map { it.id }
        TaskStore.executor.execute {
            try {
                val collected = PrefUtils.getStringSet(PaintingApplication.instance, KEY_COLLECTED)
                val result: Set<String> = ids.filterTo(HashSet()) { it in collected }
                main.post { callback.onSuccess(result) }
            } catch (e: Exception) {
                main.post { callback.onError(e) }
            }
        }
    }

    /** Collects the task or takes it out of the collection, and marks it on its brief. */
    @JvmStatic
    fun setCollected(context: Context, task: PaintingTaskBrief, collected: Boolean) {
        synchronized(this) {
            val ids = PrefUtils.getStringSet(context, KEY_COLLECTED)
            if (collected) ids.add(task.id) else ids.remove(task.id)
            PrefUtils.putStringSet(context, KEY_COLLECTED, ids)
        }
        task.setCollect(if (collected) 1 else 0)
    }
}
