package com.ixvonix.lib

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The library's modules: their list and the library's task list from the game server, the titles
 * of the modules opened (by module or theme id), and the unlock taps on their pictures.
 */
object ModuleRepository {
    @JvmField
    val instance: ModuleRepository = this

    /** Titles of the opened modules and themes, by id. */
    @JvmField
    val moduleTitles = HashMap<String, String>()

    /** A list from the game server, loaded in the background on refresh. */
    class Listing<T>(private val load: () -> List<T>?) : LiveData<List<T>>() {
        private var loading = false

        /** Loads the list unless it is loaded already ([force]: load it again) or loading. */
        fun refresh(force: Boolean) {
            synchronized(this) {
                if (loading || (!force && value != null)) return
                loading = true
            }
            TaskStore.executor.execute {
                val list = try {
                    load()
                } catch (e: Exception) {
                    DebugLog.d("ModuleRepository", "load failed: $e")
                    null
                }
                synchronized(this) { loading = false }
                // A failed load hands back the list it had, so a refresh in progress ends.
                postValue(list ?: value)
            }
        }
    }

    private val modules = Listing<Module> { RequestManager.getService().getModules(0, PAGE_SIZE).execute().body()?.data }
    private val tasks = Listing<PaintingTaskBrief> { RequestManager.getService().getTaskList(0, PAGE_SIZE).execute().body()?.data }

    fun moduleList(): Listing<Module> = modules

    fun taskList(): Listing<PaintingTaskBrief> = tasks

    /** A tap to unlock a picture of a module, recorded under the module's id. */
    @JvmStatic
    fun recordTask(moduleId: String, taskId: String) {
        Analytics.logEvent(Bundle().apply {
            putString("cardName", taskId)
            putString("moduleName", moduleId)
        }, "TaskList_Unlock_onClick")
    }

    const val PAGE_SIZE = 200
}
