package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import java.util.concurrent.Executor

/**
 * The pages of a task list on the game server: the named list [key] (a theme, module or daily
 * card), or the library's list when the key is empty. Each task carries this device's painting
 * status (TaskStore). A failed request ends the list where it failed.
 */
class ServerTaskDataSource(private val key: String) : PositionalDataSource<PaintingTaskBrief>() {

    private fun fetch(offset: Int, limit: Int): List<PaintingTaskBrief> {
        val service = RequestManager.getService()
        val call = if (key.isEmpty()) service.getTaskList(offset, limit) else service.getKeyedTaskList(key, offset, limit)
        val list = try {
            call.execute().body()?.data.orEmpty()
        } catch (e: Exception) {
            DebugLog.d("ServerTaskDataSource", "load $key failed: $e")
            emptyList()
        }
        TaskStore.instance.putTaskBriefs(list)
        val states = TaskStore.instance.taskStates.value.orEmpty()
        list.forEach { brief -> states[brief.id]?.let { brief.executeStatus = it } }
        return list
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PaintingTaskBrief>) {
        callback.onResult(fetch(0, params.requestedLoadSize), 0)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PaintingTaskBrief>) {
        callback.onResult(fetch(params.startPosition, params.loadSize))
    }

    companion object {
        const val PAGE_SIZE = 30

        private val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

        /** Builds the list's first page. Blocking: call it off the main thread. */
        @JvmStatic
        fun buildPagedList(key: String): PagedList<PaintingTaskBrief> =
            PagedList.Builder(ServerTaskDataSource(key), PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build())
                .setFetchExecutor(TaskStore.executor)
                .setNotifyExecutor(mainExecutor)
                .build()
    }
}
