/*
 * Keeps its own list of event items, replaced wholesale by setEvents, and binds each item to a row
 * inflated from item_event. Binding fills the name, loads the banner through Glide, and attaches a
 * click handler. That handler reports the bound event to whichever listener is set at tap time.
 */
package com.norsalix.art.activity.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.ContextUtils
import com.norsalix.art.model.EventItem
import com.norsalix.art.request.RequestManager
import com.paint.by.numbers.coloring.book.R

/** The event tab's row of card events: banner and name; a tap goes to the listener. */
class CardEventAdapter(private val context: Context) : RecyclerView.Adapter<CardEventAdapter.EventHolder>() {
    fun interface OnItemClickListener {
        fun onItemClick(event: EventItem)
    }

    var onItemClickListener: OnItemClickListener? = null
    /**
     * Changes made directly to this list send no notification; setEvents is the path that
     * notifies.
     */
    val items = ArrayList<EventItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setEvents(events: List<EventItem>) {
        items.clear()
        items.addAll(events)
        // The whole list is redrawn, since no per-item changes are computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventHolder(LayoutInflater.from(context).inflate(R.layout.item_event, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val event = items[position]
        holder.bind(context, event)
        // The listener is read on each tap, so one set after binding still gets clicks; a null
        // listener ignores them.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(event) }
    }

    class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val preview: AppCompatImageView = view.findViewById(R.id.iv_event_preview)
        private val name: AppCompatTextView = view.findViewById(R.id.tv_event_name)

        fun bind(context: Context, event: EventItem) {
            // A null name shows as empty text.
            name.text = event.name ?: ""
            // Glide runs only when ContextUtils.isValid accepts the context.
            if (ContextUtils.isValid(context)) {
                Glide.with(context).load(RequestManager.fileUrl(context, event.banner)).into(preview)
            }
        }
    }
}
