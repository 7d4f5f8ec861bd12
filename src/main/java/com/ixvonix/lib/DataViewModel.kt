/*
 * Exposes the stored prop count as LiveData. It starts from the saved value, or 0 when none is
 * saved. A preference listener posts each later change of that key, and the listener is removed
 * when the model is cleared.
 */
package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The player's event props ("misc_prefs" "prefEventsPropsCount"), kept current. */
class DataViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
    private val data = MutableLiveData(prefs.getInt(BillingViewModel.KEY_PROPS, 0))

    /**
     * The listener is kept in a field because SharedPreferences holds registered listeners only
     * weakly, so an unreferenced lambda could be collected and stop firing.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key == BillingViewModel.KEY_PROPS) data.postValue(preferences.getInt(key, 0))
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun getData(): LiveData<Int> = data

    override fun onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
