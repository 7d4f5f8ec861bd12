/*
 * Builds an AdTicketViewModel around the given application for a ViewModelProvider, whatever class
 * is requested.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes [AdTicketViewModel] for the application. */
class AdTicketViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * The unchecked cast lets this one model stand in for T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdTicketViewModel(application) as T
}
