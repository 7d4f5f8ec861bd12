/*
 * Supplies the fragment that EventDetailDialog shows. newInstance packs an EventItem and a source
 * string into arguments, and createEventFragment reads them back to build a PrincessEventFragment.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norsalix.art.model.EventItem

/** The princess event's page over the event tab. */
class PrincessEventDialog : EventDetailDialog() {
    /** Told when a step of the event's page has completed. */
    interface Callback {
        fun onCompleted()
    }

    override fun createEventFragment(): Fragment {
        val args = requireArguments()
        // A missing event gives null here, and the non-null cast then throws.
        val event = args.getSerializable(KEY_EVENT) as EventItem
        // A missing source becomes an empty string.
        val from = args.getString(KEY_FROM) ?: ""
        return PrincessEventFragment.Factory.newInstance(event, from)
    }

    companion object {
        const val KEY_EVENT = "key_event"
        const val KEY_FROM = "key_from"

        @JvmStatic
        fun newInstance(event: EventItem, from: String): PrincessEventDialog = PrincessEventDialog().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_EVENT, event)
                putString(KEY_FROM, from)
            }
        }
    }
}
