package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The pictures of a store page's gallery: the game server's task list named [key] (the library
 * without one), as a paged list with its load state. [source] names the page asking.
 */
class GalleryViewModel(application: Application, private val key: String, val source: String) : AndroidViewModel(application) {
    private val gallery = MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>()
    private var started = false

    fun loadGallery(): LiveData<Resource<PagedList<PaintingTaskBrief>>> {
        if (!started) {
            started = true
            gallery.value = Resource.loading(null)
            TaskStore.executor.execute {
                try {
                    val service = RequestManager.getService()
                    val call = if (key.isEmpty()) service.getTaskList(0, PAGE_SIZE) else service.getKeyedTaskList(key, 0, PAGE_SIZE)
                    val list = call.execute().body()?.data
                    gallery.postValue(if (list != null) Resource.success(PagedListUtils.of(list)) else Resource.error("no list", null))
                } catch (e: Exception) {
                    gallery.postValue(Resource.error(e.message, null))
                }
            }
        }
        return gallery
    }

    /** loadGallery under the promotion store's name. */
    fun getPictures(): LiveData<Resource<PagedList<PaintingTaskBrief>>> = loadGallery()

    companion object {
        const val PAGE_SIZE = 60
    }
}

/** Makes [GalleryViewModel] for a list key and the asking page. */
class GalleryViewModelFactory(private val application: Application, private val key: String, private val source: String) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GalleryViewModel(application, key, source) as T
}

/** The Christmas store's names for the gallery. */
typealias PromotionPicturesViewModel = GalleryViewModel
typealias PromotionPicturesViewModelFactory = GalleryViewModelFactory
