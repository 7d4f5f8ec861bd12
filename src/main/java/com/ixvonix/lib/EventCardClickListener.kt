package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem

/** The event tab's large card of the first card or theme event: opens the event. */
class EventCardClickListener(
    private val fragment: EventFragment,
    private val event: EventItem,
    private val isCardTag: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.openEventAfterAd(event, "event")
        Analytics.logEvent(Bundle().apply {
            putString("eventKey", event.id)
            putString("type", if (isCardTag) "card" else "puzzle")
            putString("from", "first")
        }, "EventPage_Event_onClick")
    }
}
