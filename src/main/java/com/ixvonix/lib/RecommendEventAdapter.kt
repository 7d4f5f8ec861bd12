package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.fragment.CardEventAdapter
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.coloring.book.R

/**
 * The event tab's recommendation carousel: one page per recommended event (banner and name),
 * going round without end once there are more than two; a tap goes to the callback. impressionIds
 * holds the events whose page has been shown.
 */
class RecommendEventAdapter(
    private val activity: FragmentActivity,
    private val callback: RecommendClickCallback
) : RecyclerView.Adapter<CardEventAdapter.EventHolder>() {
    val items = ArrayList<EventItem>()
    val impressionIds = LinkedHashSet<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setEvents(events: List<EventItem>) {
        items.clear()
        items.addAll(events)
        notifyDataSetChanged()
    }

    /** The event of a carousel page. */
    fun eventAt(page: Int): EventItem? = if (items.isEmpty()) null else items[page % items.size]

    override fun getItemCount() = if (items.size > 2) Int.MAX_VALUE else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardEventAdapter.EventHolder(
        LayoutInflater.from(activity).inflate(R.layout.item_recommend_event, parent, false)
    )

    override fun onBindViewHolder(holder: CardEventAdapter.EventHolder, position: Int) {
        val event = eventAt(position) ?: return
        impressionIds.add(event.id)
        holder.bind(activity, event)
        holder.itemView.setOnClickListener { callback.onClick(event) }
    }
}
