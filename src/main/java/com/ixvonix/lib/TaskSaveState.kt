package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.model.PaintingTask
import java.util.concurrent.Future

/**
 * The saver of one open task: it knows whether the task changed since the last save and runs
 * saves on the store's thread. cancel() drops a running save's answer and stops a queued one.
 */
class TaskSaveState(val context: Context, val task: PaintingTask) {
    @Volatile
    var isModified = false
        private set

    @Volatile
    private var cancelled = false
    private var future: Future<*>? = null

    fun markModified() {
        isModified = true
    }

    fun save(listener: TaskStore.OnSaveListener?, async: Boolean) {
        cancelled = false
        isModified = false
        if (!async) {
            val ok = TaskStore.instance.writeTask(context, task)
            listener?.onSaved(ok)
            return
        }
        future = TaskStore.executor.submit {
            val ok = TaskStore.instance.writeTask(context, task)
            TaskStore.mainHandler.post {
                if (!cancelled) listener?.onSaved(ok)
            }
        }
    }

    fun cancel() {
        cancelled = true
        future?.cancel(false)
    }
}
