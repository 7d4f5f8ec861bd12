/*
 * Keeps its own copy of the events in items, and setEvents replaces them all and redraws every
 * row. Rows reuse CardEventAdapter.EventHolder, which draws each event. The item layout depends on
 * useNewVersion, which is fixed when the adapter is built.
 */
package com.norsalix.art.activity.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.coloring.book.R

/**
 * The event tab's row of theme (puzzle) events, drawn like the card events; the new event page
 * uses the wider item.
 */
class ThemeEventAdapter(private val context: Context, private val useNewVersion: Boolean) :
    RecyclerView.Adapter<CardEventAdapter.EventHolder>() {
    fun interface OnItemClickListener {
        fun onItemClick(event: EventItem)
    }

    var onItemClickListener: OnItemClickListener? = null
    val items = ArrayList<EventItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setEvents(events: List<EventItem>) {
        // Clearing before adding means the new list replaces the old one rather than being
        // appended to it.
        items.clear()
        items.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * Inflated with the adapter's own context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardEventAdapter.EventHolder(
        LayoutInflater.from(context).inflate(if (useNewVersion) R.layout.item_event_wide else R.layout.item_event, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardEventAdapter.EventHolder, position: Int) {
        val event = items[position]
        holder.bind(context, event)
        // The listener is looked up at click time, so one set after binding still works, and a
        // null listener makes the click do nothing. The event is the one captured when the row was
        // bound.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(event) }
    }
}
