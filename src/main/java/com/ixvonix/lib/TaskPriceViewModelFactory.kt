/*
 * Creates a TaskPriceViewModel for the stored application whatever class is requested, so callers
 * must ask for that type.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes [TaskPriceViewModel]. */
class TaskPriceViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskPriceViewModel(application) as T
}
