/*
 * Two LiveData observers feed loaded events into one shared recommendation list through
 * showRecommendEvents. Each skips loads that lack data or did not succeed. Each then swaps in the
 * events of its own type (card or puzzle), refreshes the carousel, logs the shown events and
 * restarts auto-scroll.
 */
package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType

/**
 * Puts the loaded card events into the recommendation carousel's shared list (in place of the card
 * events it held) and shows the carousel.
 */
class CardRecommendObserver(
    private val recommendEvents: ArrayList<EventItem>,
    private val fragment: EventFragment
) : Observer<Resource<EventList>> {
    override fun onChanged(value: Resource<EventList>) {
        // With no data it returns before the status is checked, so a loading state without a list
        // changes nothing.
        val events = value.data?.eventItemList ?: return
        if (value.status != LoadStatus.SUCCESS) return
        showRecommendEvents(recommendEvents, fragment, events, EventType.CARD.type)
    }
}

/** The same for the puzzle events. */
class PuzzleRecommendObserver(
    private val recommendEvents: ArrayList<EventItem>,
    private val fragment: EventFragment
) : Observer<Resource<EventList>> {
    override fun onChanged(value: Resource<EventList>) {
        val events = value.data?.eventItemList ?: return
        if (value.status != LoadStatus.SUCCESS) return
        showRecommendEvents(recommendEvents, fragment, events, EventType.PUZZLE.type)
    }
}

internal fun showRecommendEvents(recommendEvents: ArrayList<EventItem>, fragment: EventFragment, events: List<EventItem>, type: Int) {
    // Dropping this type first stops repeated loads from duplicating entries. For example, [card
    // A, puzzle B] with new cards [C] becomes [puzzle B, card C].
    recommendEvents.removeAll { it.type == type }
    recommendEvents.addAll(events)
    fragment.recommendAdapter?.setEvents(recommendEvents)
    // The flag is true only for card events.
    fragment.trackRecommendEvents(events, type == EventType.CARD.type)
    fragment.startAutoScroll()
}
