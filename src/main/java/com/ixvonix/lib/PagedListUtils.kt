package com.ixvonix.lib

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource

/** PagedLists made from plain lists. */
object PagedListUtils {
    /** A paged list of the items [items], loaded in pages of [pageSize]. */
    @JvmStatic
    fun <T : Any> of(items: List<T>, pageSize: Int = 20): PagedList<T> {
        val source = object : PositionalDataSource<T>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
                val start = computeInitialLoadPosition(params, items.size)
                val size = computeInitialLoadSize(params, start, items.size)
                callback.onResult(items.subList(start, start + size), start, items.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
                val end = minOf(items.size, params.startPosition + params.loadSize)
                callback.onResult(items.subList(params.startPosition, end))
            }
        }
        return PagedList.Builder(source, PagedList.Config.Builder().setPageSize(pageSize).setEnablePlaceholders(false).build())
            .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .build()
    }

    /** A new paged list of the loaded items of [list], each passed through [map]. */
    @JvmStatic
    fun <T : Any, R : Any> transform(list: PagedList<T>, map: (T) -> R): PagedList<R> =
        of(list.snapshot().filterNotNull().map(map), list.config.pageSize)
}
