package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The view model an event screen keeps while it shows an event (the events come from EventRepository). */
class EventListViewModel(application: Application) : AndroidViewModel(application)

/** Makes [EventListViewModel]. */
class EventListViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EventListViewModel(application) as T
}
