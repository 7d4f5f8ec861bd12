/*
 * Loads one theme on the shared TaskStore executor as soon as the view model is made and publishes
 * it through theme, which stays without a value until then and after any failure.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.Theme
import com.norsalix.art.request.RequestManager

/** One theme (title, banner, days, rewards) from the game server; nothing is posted when it fails. */
class ThemeViewModel(application: Application, private val themeId: String) : AndroidViewModel(application) {

    /**
     * Private and mutable, while theme exposes the same object read-only.
     */
    private val data = MutableLiveData<Theme>()

    @JvmField
    val theme: LiveData<Theme> = data

    init {
        TaskStore.executor.execute {
            val loaded = try {
                RequestManager.getService().getTheme(themeId).execute().body()?.data
            } catch (e: Exception) {
                DebugLog.d("ThemeViewModel", "load $themeId failed: $e")
                null
            }
            // postValue is used because this runs off the main thread; a null body or null data
            // counts as failure too.
            if (loaded != null) data.postValue(loaded)
        }
    }
}
