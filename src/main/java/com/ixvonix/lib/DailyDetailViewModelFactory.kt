/*
 * Gives a ViewModelProvider a DailyDetailViewModel built from the held application, card key and
 * tag, for whatever model class it is asked for.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes [DailyDetailViewModel] for one daily card and its tag. */
class DailyDetailViewModelFactory(
    private val application: Application,
    private val cardKey: String,
    private val dailyTag: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DailyDetailViewModel(application, cardKey, dailyTag) as T
}
