/*
 * Shows a paged vertical list of daily cards and opens a detail screen for the tapped card. When
 * the view is created, the list gets the fragment's single CardAdapter, and a paged LiveData built
 * from DailyItemDataSourceFactory feeds that adapter for as long as the view lives. CardAdapter
 * binds each DailyItem and routes its click to openCard, which passes the item's fields as intent
 * extras. The companion holds the page size and the diff rules.
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.DailyItemDataSourceFactory
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.DailyDetailActivity
import com.norsalix.art.model.DailyItem
import com.norsalix.art.request.RequestManager
import com.paint.by.numbers.coloring.book.R

/**
 * The daily pictures tab: the daily cards from the game server; a card opens its pictures
 * (DailyDetailActivity). The daily calendar's guide shows the first time the tab opens.
 */
class DailyFragment : BaseFragment() {
    /**
     * This is null until the first view is created, and until then scrollToTop does nothing.
     */
    private var list: RecyclerView? = null
    /**
     * There is one adapter per fragment, kept across view rebuilds. Each new view's list is
     * attached to it again.
     */
    private val adapter = CardAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_daily, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list = view.findViewById<RecyclerView>(R.id.rv_daily).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.iv_scroll_to_top).setOnClickListener(ClickHandler(this, 0))
        // Pages hold 20 items. With placeholders off, the list only holds items already loaded, so
        // its size grows page by page.
        val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
        // A new factory and LiveData are built on every onViewCreated, so a rebuilt view loads
        // from the first page again. Observing with viewLifecycleOwner stops updates once the view
        // is destroyed.
        LivePagedListBuilder(DailyItemDataSourceFactory(), config).build()
            .observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The calendar dialog is shown each time the view is created while this preference reads
        // false, which is the default when the preference was never written.
        if (!PrefUtils.getBoolean(requireContext(), "prefDailyCalendarDialogShown", false)) {
            DailyCalendarDialog().show(childFragmentManager, "daily_calendar")
        }
    }

    /** Back to the top of the tab (its scroll-to-top button, ClickHandler 0). */
    override fun scrollToTop() {
        list?.scrollToPosition(0)
    }

    /** A card opens its pictures with the extras DailyDetailActivity reads. */
    private fun openCard(item: DailyItem) {
        startActivity(Intent(requireContext(), DailyDetailActivity::class.java)
            .putExtra("extra_daily_key", item.key)
            .putExtra("extra_daily_tag", item.tag)
            .putExtra("extra_daily_title", item.title)
            .putExtra("extra_daily_description", item.description))
    }

    private inner class CardAdapter : PagedListAdapter<DailyItem, CardHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_card, parent, false))

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            // getItem can return null for a position that is not loaded yet. Such a row is left
            // unbound.
            val item = getItem(position) ?: return
            holder.title.text = item.title
            holder.description.text = item.description
            // Glide, tied to the image view, cancels the earlier load when the holder is recycled.
            // A reused row therefore can't end up showing an older card's cover.
            Glide.with(holder.cover).load(RequestManager.fileUrl(holder.cover.context, item.image)).into(holder.cover)
            holder.itemView.setOnClickListener { openCard(item) }
        }
    }

    private class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_cover)
        val title: TextView = view.findViewById(R.id.tv_title)
        val description: TextView = view.findViewById(R.id.tv_description)
    }

    companion object {
        private const val PAGE_SIZE = 20

        private val DIFF = object : DiffUtil.ItemCallback<DailyItem>() {
            // Rows are matched by key. Contents count as unchanged only for the very same object,
            // so a reloaded item with an equal key is rebound.
            override fun areItemsTheSame(oldItem: DailyItem, newItem: DailyItem) = oldItem.key == newItem.key
            override fun areContentsTheSame(oldItem: DailyItem, newItem: DailyItem) = oldItem === newItem
        }

        /** The entrance that opened the next daily task, reported once by the painting screen. */
        @JvmField
        var pendingFrom: String? = null
    }
}
