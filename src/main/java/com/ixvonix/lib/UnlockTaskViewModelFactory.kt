/*
 * Builds an UnlockTaskViewModel over the given application for whatever class is asked for, so a
 * request for any other class fails at the caller's cast.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes [UnlockTaskViewModel]. */
class UnlockTaskViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UnlockTaskViewModel(application) as T
}
