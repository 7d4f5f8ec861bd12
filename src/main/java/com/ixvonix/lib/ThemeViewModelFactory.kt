/*
 * Gives ViewModelProvider a ThemeViewModel built from the stored application and theme id.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes [ThemeViewModel] for one theme id. */
class ThemeViewModelFactory(private val application: Application, private val themeId: String) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted; the result is always a ThemeViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ThemeViewModel(application, themeId) as T
}
