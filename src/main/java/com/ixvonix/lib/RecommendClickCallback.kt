package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem

/** A tap on a recommended event opens it (after the event ad, as from a banner). */
class RecommendClickCallback(private val fragment: EventFragment) {
    fun onClick(event: EventItem) {
        fragment.openEventAfterAd(event, "banner")
        Analytics.logEvent(Bundle().apply {
            putString("eventKey", event.id)
            putString("from", "recommend")
        }, "EventPage_Event_onClick")
    }
}
