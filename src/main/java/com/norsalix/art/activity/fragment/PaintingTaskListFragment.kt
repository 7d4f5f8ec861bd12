package com.norsalix.art.activity.fragment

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
import com.ixvonix.lib.AdPlacement
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.CollectRepository
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.ad.AdManager
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.ixvonix.lib.TaskStore
import com.ixvonix.lib.UgcDataManager
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.paint.by.numbers.coloring.book.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A grid of tasks loaded from the game server.
 */
class PaintingTaskListFragment : Fragment() {
    @JvmField
    var mRvPaintingTaskList: RecyclerView? = null

    /** Told when the list scrolls (the pager's host listens). */
    @JvmField
    var taskListListener: LocalTaskListFragment.TaskListListener? = null

    /** Told whether the list holds collected tasks, each time it loads (the collect page). */
    @JvmField
    var onCollectChanged: ((Boolean) -> Unit)? = null
    private var emptyView: TextView? = null
    private val adapter = TaskAdapter()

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
        loadTasks()
        if (isUgcUploadPage()) {
            // A user picture was liked, reported, deleted or synced: load the list again or redraw it.
            UgcDataManager.changes.observe(viewLifecycleOwner) {
                if (UgcDataManager.takeNeedsRefresh()) loadTasks() else adapter.notifyDataSetChanged()
            }
        }
    }

    /** Scrolls the list back to its first task. */
    fun scrollToTop() {
        mRvPaintingTaskList?.scrollToPosition(0)
    }

    /** The list's action (on the empty list): load the tasks again. */
    fun onActionButtonClick() = reload(true)

    /** Loads the tasks again; [showLoading] hides the list until they are in. */
    fun reload(showLoading: Boolean) {
        if (view == null) return
        if (showLoading) mRvPaintingTaskList?.visibility = View.INVISIBLE
        loadTasks()
    }

    private fun loadTasks() {
        viewLifecycleOwner.lifecycleScope.launch {
            val tasks = withContext(Dispatchers.IO) {
                try {
                    if (isUgcUploadPage()) RequestManager.getService().getKeyedTaskList(UGC_UPLOAD_LIST, 0, PAGE_SIZE).execute().body()?.data
                    else RequestManager.getService().getTaskList(0, PAGE_SIZE).execute().body()?.data
                } catch (e: Exception) {
                    null
                }
            }.orEmpty().let { all ->
                // My works' collect page: only the pictures the user collected (CollectRepository), marked collected.
                if (arguments?.getString("extra_from") != "collect") all
                else PrefUtils.getStringSet(requireContext(), CollectRepository.KEY_COLLECTED).let { ids -> all.filter { it.id in ids }.onEach { it.setCollect(1) } }
            }
            TaskStore.instance.putTaskBriefs(tasks)
            if (isUgcUploadPage()) UgcDataManager.putTasks(tasks)
            // Settings' "Show finished pictures in library" off: the library leaves finished pictures out.
            val showFinished = requireContext().getSharedPreferences("misc_prefs", 0).getBoolean("prefShowCompleteInLibrary", false)
            adapter.tasks = if (arguments?.getString("extra_from") != "library" || showFinished) tasks
                else tasks.filter { TaskStore.instance.taskStates.value?.get(it.id) != ExecuteStatus.Done }
            adapter.notifyDataSetChanged()
            onCollectChanged?.invoke(tasks.any { it.isCollect() == 1 })
            mRvPaintingTaskList?.visibility = View.VISIBLE
            emptyView?.visibility = if (adapter.tasks.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** My works' upload page ("ugc upload") lists the user's own pictures. */
    private fun isUgcUploadPage() = arguments?.getString("extra_from") == "ugc upload"

    /** A tap on a user picture opens its preview (like, report, delete, share; "Color it" opens it to paint). */
    private fun openUgcPreview(task: PaintingTaskBrief) = UgcPreviewDialogFragment.Factory.create(task)
        .also { it.listener = UgcPreviewDialogFragment.Callback { startTaskActivity(task) } }
        .show(childFragmentManager, UgcPreviewDialogFragment.TAG)

    /** A tap on a task: the loading view gets its preview, then the painting screen opens. */
    fun startTaskActivity(task: PaintingTaskBrief) {
        val from = arguments?.getString("extra_from") ?: ""
        PaintingApplication.ShareDialogLauncher.launch(task.gifPreview ?: "", task.getPreview(false, false),
            task.designerName ?: "", task.taskType == 1)
        requireActivity().startActivityForResult(PaintingTaskActivity.IntentFactory.createIntent(requireContext(), task.id, from, task.themeKey,
            task.themeName, task.themeBrief, task.getPreview(false, false), task.moduleKey, null, 768), PaintingTaskListActivity.REQUEST_CODE)
    }

    private inner class TaskAdapter : RecyclerView.Adapter<TaskHolder>() {
        var tasks: List<PaintingTaskBrief> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TaskHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_painting_task, parent, false))

        override fun getItemCount() = tasks.size

        override fun onBindViewHolder(holder: TaskHolder, position: Int) {
            val task = tasks[position]
            holder.title.text = task.title
            Glide.with(holder.preview).load(RequestManager.fileUrl(holder.preview.context, task.preview)).into(holder.preview)
            holder.itemView.setOnClickListener { if (isUgcUploadPage()) openUgcPreview(task) else startTaskActivity(task) }
        }
    }

    private class TaskHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.iv_preview)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    companion object {
        const val PAGE_SIZE = 60

        /** The game server's list of the user's uploaded pictures. */
        const val UGC_UPLOAD_LIST = "ugc_upload"

        /** Where the unlock videos of the task lists come from. */
        @JvmField
        val unlockPlacements: List<AdPlacement> = listOf(AdPlacement("admob", AdManager.DEFAULT_LOCATION))

        @JvmField
        val unlockAdLocations: List<AdPlacement> = unlockPlacements

        @JvmField
        val unlockAdUnits: List<AdPlacement> = unlockPlacements

        @JvmField
        val REWARD_AD_LOCATIONS: List<AdPlacement> = unlockPlacements

        @JvmField
        val adPlacement: List<AdPlacement> = unlockPlacements

        /** The ad unit of the unlock video. */
        const val REWARDED_AD_UNIT = AdManager.DEFAULT_LOCATION

        /** Records what the lists' unlock videos do (shown, failed). */
        @JvmField
        val adCallback: AdManager.Listener = object : AdManager.Listener() {
            override fun onAdShow() = Analytics.logAdShowSource(AdManager.DEFAULT_LOCATION)
            override fun onAdFailed(error: String?) = Analytics.logAdFailed(AdManager.DEFAULT_LOCATION)
        }

        @JvmStatic
        fun newInstance(category: Int, from: String): PaintingTaskListFragment =
            PaintingTaskListFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_category", category)
                    putString("extra_from", from)
                }
            }
    }
}
