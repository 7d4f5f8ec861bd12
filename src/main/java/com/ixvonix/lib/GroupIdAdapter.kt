/*
 * Binds GroupIdItem rows to swatch views and sends taps to onItemClickListener. Its public fields
 * drive the binding, but setting them triggers no redraw. Only submitList rebinds, so a caller
 * that changes activatedGroup, the counts or isUnlocking must also notify the adapter.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.paint.by.numbers.coloring.book.R

/**
 * The painting screen's colour list: one round swatch per group with its number. The active group
 * is marked and shows its painted share; while a colour is being unlocked the list takes no taps.
 */
class GroupIdAdapter(val context: Context) : RecyclerView.Adapter<GroupIdAdapter.Holder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, item: GroupIdItem)
    }

    /**
     * May be null, in which case taps do nothing.
     */
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Matched against each item's groupId; -1 marks no swatch as long as no item has that id.
     */
    var activatedGroup = -1
    /**
     * Only the active swatch's progress bar reads these two counts.
     */
    var groupSectionCount = 0
    var groupExecutedCount = 0
    var isUnlocking = false
    var items: List<GroupIdItem> = emptyList()
        private set

    /**
     * The list is replaced as it is, and every row is rebound.
     */
    fun submitList(list: List<GroupIdItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_group_id, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        ViewCompat.setBackgroundTintList(holder.colorView, ColorStateList.valueOf(item.color))
        holder.numberView.text = item.groupId.toString()
        val active = item.groupId == activatedGroup
        holder.itemView.isSelected = active
        holder.progressView.visibility = if (active) View.VISIBLE else View.INVISIBLE
        if (active) {
            // A count of 0 would give the bar a max of 0, so it becomes 1; the bar then shows 0 of
            // 1.
            holder.progressView.max = maxOf(groupSectionCount, 1)
            holder.progressView.progress = groupExecutedCount
        }
        holder.itemView.alpha = if (isUnlocking) 0.5f else 1f
        // isUnlocking is read at tap time, so a change takes effect for taps even before the row
        // is rebound.
        holder.itemView.setOnClickListener {
            if (!isUnlocking) {
                // Uses the holder's current position rather than the bound one, because rows can
                // move after binding; the position is NO_POSITION while the row is being removed.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(pos, items[pos])
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val colorView: View = view.findViewById(R.id.v_group_color)
        val numberView: TextView = view.findViewById(R.id.tv_group_id)
        val progressView: ProgressBar = view.findViewById(R.id.pb_group_progress)
    }
}
