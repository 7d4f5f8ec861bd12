/*
 * Exposes the saved ads-removed flag as LiveData. The value starts from the preference and follows
 * later changes through a listener registered at creation and unregistered in onCleared.
 */
package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the player has bought the removal of ads ("misc_prefs" "prefAdsRemoved"), kept current. */
class RemoveAdsViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
    /**
     * A missing flag reads as false.
     */
    private val mutableState = MutableLiveData(prefs.getBoolean(BillingViewModel.KEY_ADS_REMOVED, false))

    @JvmField
    val state: LiveData<Boolean> = mutableState

    /**
     * The listener is held in a field because SharedPreferences keeps its listeners only weakly,
     * and one not held elsewhere could be collected and stop firing.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key == BillingViewModel.KEY_ADS_REMOVED) {
            // postValue lets a change made on any thread reach observers on the main thread.
            mutableState.postValue(preferences.getBoolean(key, false))
        }
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
