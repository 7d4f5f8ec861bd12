package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes [ThemeTaskListViewModel] for one theme id (empty: the library) and list type. */
class ThemeTaskListViewModelFactory(
    private val application: Application,
    private val themeId: String,
    private val type: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ThemeTaskListViewModel(application, themeId, type) as T
}
