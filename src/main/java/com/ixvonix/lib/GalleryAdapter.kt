/*
 * Binds a paged list of task briefs to square 96dp previews loaded with Glide. DIFF matches items
 * by id and treats one as unchanged while its preview stays equal. Each swap of the shown list
 * tells onDataChangedListener, if one is set.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The pictures strip of the promotion stores: one preview per task of a paged list. The page
 * hears each change of the shown list (onDataChangedListener).
 */
open class GalleryAdapter(private val activity: Activity) :
    PagedListAdapter<PaintingTaskBrief, GalleryAdapter.Holder>(DIFF) {

    fun interface OnDataChangedListener {
        fun onDataChanged()
    }

    var onDataChangedListener: OnDataChangedListener? = null

    fun submitData(list: PagedList<PaintingTaskBrief>?) = submitList(list)

    override fun onCurrentListChanged(previousList: PagedList<PaintingTaskBrief>?, currentList: PagedList<PaintingTaskBrief>?) {
        onDataChangedListener?.onDataChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Converts 96dp to pixels: at density 2.0 this gives 192 px, and toInt truncates any
        // fraction.
        val size = (parent.resources.displayMetrics.density * 96).toInt()
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The item can be null for a placeholder that has not loaded yet, so the preview call is
        // made null-safe.
        val task = getItem(position)
        // Skips the Glide request once the activity is destroyed, because Glide refuses to start a
        // load for a destroyed activity.
        if (activity.isDestroyed) return
        Glide.with(holder.image).load(task?.getPreview(false, false)).into(holder.image)
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
            override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief) = oldItem.preview == newItem.preview
        }
    }
}
