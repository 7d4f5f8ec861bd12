package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes [ModuleDetailViewModel] for one theme or module id and the screen's module type. */
class ModuleDetailViewModelFactory(
    private val application: Application,
    private val moduleId: String,
    private val moduleType: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ModuleDetailViewModel(application, moduleId, moduleType) as T
}
