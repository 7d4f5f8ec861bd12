/*
 * Builds ApplicationViewModel around the given application for a ViewModelProvider, refusing any
 * class that type cannot be assigned to.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds ApplicationViewModel with the application. */
class ApplicationViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class that is not ApplicationViewModel or a supertype of it throws
        // IllegalArgumentException before any model is made.
        require(modelClass.isAssignableFrom(ApplicationViewModel::class.java)) { "Unknown view model: $modelClass" }
        return ApplicationViewModel(application) as T
    }
}
