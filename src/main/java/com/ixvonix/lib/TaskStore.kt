package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.norsalix.art.PaintingApplication
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The task store: loads a task's painting data from the game server (kept on disk afterwards, so a
 * task opens again without the server), downloads its line image, and saves the painting progress
 * and the picture so far under the app's files. It also keeps the task briefs the server listed.
 */
class TaskStore private constructor() {

    fun interface OnSaveListener {
        fun onSaved(success: Boolean)
    }

    private val briefs = ConcurrentHashMap<String, PaintingTaskBrief>()

    /** The status of each task as last saved (read from the saved progress at the program's start). */
    val taskStates = MutableLiveData<Map<String, ExecuteStatus>>(emptyMap())
    private val gson = Gson()

    /** The brief of a task already fetched, or null. */
    fun getTaskBrief(taskId: String?): PaintingTaskBrief? = taskId?.let { briefs[it] }

    /** Whether any brief has been fetched yet. */
    fun hasTaskBriefs(): Boolean = briefs.isNotEmpty()

    fun putTaskBriefs(list: Collection<PaintingTaskBrief>) {
        list.forEach { briefs[it.id] = it }
    }

    /** The brief saved with the task's progress, else the server's list when not known yet. Blocking. */
    fun loadTaskBrief(taskId: String): PaintingTaskBrief? {
        getTaskBrief(taskId)?.let { return it }
        savedProgress(appContext(), taskId)?.brief?.let { putTaskBriefs(listOf(it)); return it }
        val list = RequestManager.getService().getTaskList(0, Int.MAX_VALUE).execute().body()?.data.orEmpty()
        putTaskBriefs(list)
        return getTaskBrief(taskId)
    }

    private fun dataFile(context: Context, id: String) = File(File(context.filesDir, "paint"), "$id.json")

    private fun progressFile(context: Context, id: String) = File(File(context.filesDir, "progress"), "$id.json")

    private fun savedProgress(context: Context, id: String): SavedProgress? =
        progressFile(context, id).takeIf { it.isFile }?.let { gson.fromJson(it.readText(), SavedProgress::class.java) }

    /** Reads the status of each task with saved progress into [taskStates]; called at the program's start. */
    fun loadTaskStates(context: Context) {
        taskStates.value = File(context.filesDir, "progress").list().orEmpty().map { it.removeSuffix(".json") }.mapNotNull { id ->
            val data = dataFile(context, id).takeIf { it.isFile } ?: return@mapNotNull null
            try {
                val task = gson.fromJson(data.readText(), PaintingTask::class.java)
                task.applyExecutedSectionIds(savedProgress(context, id)?.executed.orEmpty().toSet())
                id to task.executeStatus
            } catch (e: Exception) {
                null
            }
        }.toMap()
    }

    /**
     * The task with its saved progress applied. The painting data and line image come from the
     * disk copy, else from the server. Null when neither has it. Blocking.
     */
    fun loadTask(context: Context, id: String): PaintingTask? {
        val file = dataFile(context, id)
        val task: PaintingTask = if (file.isFile) {
            gson.fromJson(file.readText(), PaintingTask::class.java)
        } else {
            val loaded = try {
                RequestManager.getService().getPaintingTask(id).execute().body()?.data
            } catch (e: Exception) {
                DebugLog.d(TAG, "load $id failed: $e")
                null
            } ?: return null
            file.parentFile?.mkdirs()
            file.writeText(gson.toJson(loaded))
            loaded
        }
        val contour = PaintingTask.contourFile(context, id)
        if (!contour.isFile && task.lineImage != null) {
            try {
                val url = RequestManager.fileUrl(context, task.lineImage)
                contour.parentFile?.mkdirs()
                URL(url).openStream().use { input -> contour.outputStream().use { input.copyTo(it) } }
            } catch (e: Exception) {
                contour.delete()
                DebugLog.d(TAG, "line image of $id failed: $e")
            }
        }
        val progress = progressFile(context, id)
        if (progress.isFile) {
            val saved = gson.fromJson(progress.readText(), SavedProgress::class.java)
            task.applyExecutedSectionIds(saved.executed.toSet())
        }
        return task
    }

    /**
     * Writes the progress and the picture so far, the task marked busy meanwhile (TaskStateStore).
     * Blocking; returns whether both were written.
     */
    fun writeTask(context: Context, task: PaintingTask): Boolean = TaskStateStore.instance.whileBusy(task.id) { try {
        val progress = progressFile(context, task.id)
        progress.parentFile?.mkdirs()
        progress.writeText(gson.toJson(SavedProgress(task.executedSectionIds, getTaskBrief(task.id))))
        val preview = PaintingTask.previewFile(context, task.id)
        preview.parentFile?.mkdirs()
        preview.outputStream().use { task.createPicture(context).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val status = task.executeStatus
        mainHandler.post { taskStates.value = taskStates.value.orEmpty() + (task.id to status) }
        true
    } catch (e: Exception) {
        DebugLog.d(TAG, "save ${task.id} failed: $e")
        false
    } }

    /** The painted sections, with the task's brief so a task from any list is known after a restart. */
    class SavedProgress(var executed: List<Int> = emptyList(), var brief: PaintingTaskBrief? = null)

    companion object {
        const val TAG = "TaskStore"

        @JvmField
        val instance = TaskStore()

        /** Disk and network work of the store runs here, one job at a time. */
        @JvmField
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun appContext(): Context = PaintingApplication.instance
    }
}
