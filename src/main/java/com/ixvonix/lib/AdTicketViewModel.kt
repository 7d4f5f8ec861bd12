package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Ad tickets: each one unlocks a task without a video. The count is kept in "misc_prefs" under
 * prefAdTicketCount; ticketState tells whether the user holds any.
 */
class AdTicketViewModel(application: Application) : AndroidViewModel(application) {

    private val state = MutableLiveData(count() > 0)

    @JvmField
    val ticketState: LiveData<Boolean> = state

    private val ticketCount = MutableLiveData(count())

    /** How many tickets the user holds. */
    val adTicketCount: LiveData<Int> = ticketCount

    private fun count(): Int = PrefUtils.getPreferences(getApplication()).getInt(KEY_TICKETS, 0)

    fun hasTickets(): Boolean = FeatureFlags.enableAdTicket && count() > 0

    fun hasTicket(): Boolean = hasTickets()

    fun hasAdTicket(): Boolean = hasTickets()

    /** Uses one ticket when the user holds one; returns whether one was used. */
    fun useTicket(): Boolean = synchronized(AdTicketViewModel::class.java) {
        if (!hasTickets()) return false
        val left = count() - 1
        PrefUtils.getPreferences(getApplication()).edit().putInt(KEY_TICKETS, left).apply()
        state.postValue(left > 0)
        ticketCount.postValue(left)
        true
    }

    companion object {
        const val KEY_TICKETS = "prefAdTicketCount"
    }
}
