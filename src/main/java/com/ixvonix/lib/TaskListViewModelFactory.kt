package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.PaintingApplication

/** Makes [TaskListViewModel] for a named list (no key: the library). */
class TaskListViewModelFactory @JvmOverloads constructor(
    private val application: Application = PaintingApplication.instance,
    private val key: String? = null,
    private val type: String? = null,
    private val withUnlocks: Boolean = false
) : ViewModelProvider.Factory {

    /** The call with defaulted arguments (the last one marks them); the defaults are as above. */
    constructor(application: Application, key: String?, type: String?, defaults: Int) : this(application, key, type, false)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TaskListViewModel(application, key, type, withUnlocks) as T
}
