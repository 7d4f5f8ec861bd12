/*
 * Carries the event and a source string in its arguments. createEventFragment, its override of
 * EventDetailDialog's hook, reads them and copies the event's start and end dates into the object
 * from ConstellationInfo.getConstellationInfo(). It then builds a ConstellationsFragment from the
 * same two values.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.EventItem

/** The constellations event's page over the event tab. */
class ConstellationsEventDialog : EventDetailDialog() {
    override fun createEventFragment(): Fragment {
        // Throws if the dialog was made without newInstance's arguments.
        val args = requireArguments()
        val event = args.getSerializable(KEY_EVENT) as EventItem
        // A missing source becomes an empty string.
        val from = args.getString(KEY_FROM) ?: ""
        // The player's constellation state takes the event's dates: stars can be won within them.
        ConstellationInfo.getConstellationInfo().apply {
            startDate = event.startDate
            endDate = event.endDate
        }
        return ConstellationsFragment.newInstance(event, from)
    }

    companion object {
        const val KEY_EVENT = "key_event"
        const val KEY_FROM = "key_from"

        @JvmStatic
        fun newInstance(event: EventItem, from: String): ConstellationsEventDialog = ConstellationsEventDialog().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_EVENT, event)
                putString(KEY_FROM, from)
            }
        }
    }
}
