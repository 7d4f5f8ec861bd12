package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventType

/**
 * The event tab's event list (branch 6, the first event page): the first card event and the first
 * theme event get the large cards, the others go into the rows; a section with no events is
 * hidden. The card section holds every event that is not a puzzle (theme) event: card, badge and
 * scratchcard events and the events with their own dialog. The loading cover shows while the list
 * loads.
 */
class HostObserver(private val fragment: EventFragment, private val what: Int) : Observer<Resource<EventList>> {
    override fun onChanged(value: Resource<EventList>) {
        if (value.status == LoadStatus.LOADING && value.data == null) {
            fragment.loadingView.visibility = View.VISIBLE
            return
        }
        fragment.hideLoading()
        val events = value.data?.eventItemList ?: return
        if (!fragment.hasEventListChanged(events)) return
        fragment.previousEvents.clear()
        fragment.previousEvents.addAll(events)
        val cards = events.filter { it.type != EventType.PUZZLE.type }
        val themes = events.filter { it.type == EventType.PUZZLE.type }
        fragment.cardEventContainer.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        cards.firstOrNull()?.let { fragment.bindEventCard(it, true) }
        fragment.cardEventAdapter.setEvents(cards.drop(1))
        fragment.clThemeEventContainer.visibility = if (themes.isEmpty()) View.GONE else View.VISIBLE
        themes.firstOrNull()?.let { fragment.bindEventCard(it, false) }
        fragment.themeEventAdapter.setEvents(themes.drop(1))
        fragment.applyEventArguments()
    }
}
