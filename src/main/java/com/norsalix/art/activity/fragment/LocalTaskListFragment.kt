package com.norsalix.art.activity.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.TaskStore
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * One page of My works: the pictures this device has painted, by page number (argument
 * "extra_page_number"): 0 the ones in progress, 1 the finished ones, 2 the collected ones. Each
 * shows the picture as painted so far; a tap opens it in the painting screen.
 */
class LocalTaskListFragment : Fragment() {

    /** Told when the page's list scrolls (My works shows its scroll-to-top button). */
    interface TaskListListener {
        fun onScrolled()
    }

    /** A TaskListListener written as a lambda. */
    fun interface ScrollListener : TaskListListener

    @JvmField
    var mRvPaintingTaskList: RecyclerView? = null

    @JvmField
    var taskListListener: TaskListListener? = null

    /** Told whether the page holds collected pictures, each time it loads. */
    @JvmField
    var onCollectChanged: ((Boolean) -> Unit)? = null

    /** Handles taps and unlocks of the page's tasks. */
    @JvmField
    val taskClickListener = LocalTaskClickListener(this)

    /** A video is on screen; taps wait until it closes. */
    private var showingAd = false
    private var emptyView: TextView? = null
    private val adapter = Adapter()

    private val pageNumber: Int
        get() = arguments?.getInt("extra_page_number") ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_painting_task_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emptyView = view.findViewById(R.id.tv_empty)
        mRvPaintingTaskList = view.findViewById<RecyclerView>(R.id.rv_painting_task_list).also {
            it.layoutManager = GridLayoutManager(requireContext(), 2)
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    taskListListener?.onScrolled()
                }
            })
        }
        // Loads now and again whenever a picture's saved state changes (finished on the painting screen).
        TaskStore.instance.taskStates.observe(viewLifecycleOwner) { reload() }
    }

    /** Loads the page's pictures again from what this device saved. */
    fun reload() {
        if (view == null) return
        val context = requireContext().applicationContext
        val page = pageNumber
        viewLifecycleOwner.lifecycleScope.launch {
            val tasks = withContext(Dispatchers.IO) { localTasks(context, page) }
            adapter.tasks = tasks
            adapter.notifyDataSetChanged()
            emptyView?.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
            onCollectChanged?.invoke(tasks.any { it.isCollect() == 1 })
        }
    }

    private fun localTasks(context: Context, page: Int): List<PaintingTaskBrief> {
        val store = TaskStore.instance
        val ids = File(context.filesDir, "progress").list().orEmpty().map { it.removeSuffix(".json") }
        val briefs = ids.mapNotNull { id ->
            val brief = try {
                store.loadTaskBrief(id)
            } catch (e: Exception) {
                null
            } ?: return@mapNotNull null
            try { store.loadTask(context, id) } catch (e: Exception) { null }?.let { brief.executeStatus = it.executeStatus }
            brief
        }
        return when (page) {
            0 -> briefs.filter { it.executeStatus == ExecuteStatus.Processing }
            1 -> briefs.filter { it.executeStatus == ExecuteStatus.Done }
            else -> briefs.filter { it.isCollect() == 1 }
        }
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        var tasks: List<PaintingTaskBrief> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_painting_task, parent, false))

        override fun getItemCount() = tasks.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val task = tasks[position]
            holder.title.text = task.title
            // The picture as painted so far, else the server's preview.
            val saved = PaintingTask.getPreviewPath(holder.preview.context, task.id)
            Glide.with(holder.preview).load(saved?.let { File(it) } ?: task.getPreview(false, false)).into(holder.preview)
            holder.itemView.setOnClickListener { taskClickListener.onTaskClick(task) }
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.iv_preview)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    companion object {
        /** Opens the task in the painting screen (nothing while a video is on screen). */
        @JvmStatic
        fun openTask(fragment: LocalTaskListFragment, task: PaintingTaskBrief) {
            if (fragment.showingAd) return
            val context = fragment.context ?: return
            fragment.startActivity(PaintingTaskActivity.newIntent(context, task.id, "my_works"))
        }

        @JvmStatic
        fun setShowingAd(fragment: LocalTaskListFragment, showing: Boolean) {
            fragment.showingAd = showing
        }
    }
}
