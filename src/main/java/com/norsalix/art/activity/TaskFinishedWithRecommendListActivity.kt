/*
 * Shows the finished picture with a one-second fade-in above a two-column grid of recommended
 * pictures. onCreate reads the task id and source from the intent, starts the fade and loads the
 * recommendations off the main thread. The companion flag isPreviewPlaying is shared state that
 * other code can read; it is cleared when the fade ends, when stopPreviewAnimation ends it early,
 * or when the screen is destroyed.
 */
package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.TaskStore
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.paint.by.numbers.coloring.book.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The finish screen: the finished picture fades in, and below it other pictures of the library
 * are recommended; a tap on one opens it for painting.
 */
class TaskFinishedWithRecommendListActivity : BaseActivity() {
    private var previewAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_finished_with_recommend_list)
        // A missing id becomes an empty string, so the filter below drops no picture unless one
        // has an empty id.
        val taskId = intent.getStringExtra("extra_id") ?: ""
        val from = intent.getStringExtra("from") ?: ""
        val preview = findViewById<ImageView>(R.id.iv_finished_preview)
        PaintingTask.getPreviewPath(this, taskId)?.let { preview.setImageBitmap(BitmapFactory.decodeFile(it)) }
        // Set before the fade starts so the flag stays true for its whole second; the end listener
        // below clears it.
        isPreviewPlaying = true
        previewAnimator = ObjectAnimator.ofFloat(preview, "alpha", 0f, 1f).apply {
            duration = 1000L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isPreviewPlaying = false
                }
            })
            start()
        }
        val list = findViewById<RecyclerView>(R.id.rv_recommend)
        list.layoutManager = GridLayoutManager(this, 2)
        val adapter = RecommendAdapter(from)
        list.adapter = adapter
        lifecycleScope.launch {
            val tasks = withContext(Dispatchers.IO) {
                // Any request or parse failure yields null, which orEmpty turns into an empty
                // list, so the grid simply stays empty.
                try {
                    // One more than RECOMMEND_COUNT is requested so that dropping the finished
                    // picture still leaves six: for example seven come back, one matches taskId,
                    // and six remain; if none matches, take keeps the first six.
                    RequestManager.getService().getTaskList(0, RECOMMEND_COUNT + 1).execute().body()?.data
                } catch (e: Exception) {
                    null
                }
            }.orEmpty().filter { it.id != taskId }.take(RECOMMEND_COUNT)
            TaskStore.instance.putTaskBriefs(tasks)
            // lifecycleScope resumes this block on the main thread, so the adapter is safe to
            // update here; the block is cancelled if the screen is destroyed first.
            adapter.tasks = tasks
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * end() jumps the fade to full opacity and fires the end listener; the flag is also cleared
     * directly in case no animator was started.
     */
    fun stopPreviewAnimation() {
        previewAnimator?.end()
        isPreviewPlaying = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel() stops the fade where it is; for a running animator Android then calls
        // onAnimationEnd as well.
        previewAnimator?.cancel()
        isPreviewPlaying = false
    }

    private inner class RecommendAdapter(val from: String) : RecyclerView.Adapter<Holder>() {
        var tasks: List<PaintingTaskBrief> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_painting_task, parent, false))

        override fun getItemCount() = tasks.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val task = tasks[position]
            holder.title.text = task.title
            Glide.with(holder.preview).load(RequestManager.fileUrl(holder.preview.context, task.preview)).into(holder.preview)
            // The tap opens that picture with the source "recommend" and finishes this screen, so
            // going back does not return here.
            holder.itemView.setOnClickListener {
                startActivity(PaintingTaskActivity.newIntent(this@TaskFinishedWithRecommendListActivity, task.id, "recommend"))
                finish()
            }
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.iv_preview)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    companion object {
        const val RECOMMEND_COUNT = 6

        /** True while the finished picture is still fading in. */
        @JvmField
        var isPreviewPlaying = false

        /**
         * onCreate reads the extra_id and from keys, so those keys must stay in step with the
         * reads there.
         */
        @JvmStatic
        fun newIntent(
            context: Context, taskId: String, from: String, type: Int, themeKey: String, themeName: String,
            themeBrief: String, themePreview: String, moduleKey: String
        ): Intent = Intent(context, TaskFinishedWithRecommendListActivity::class.java)
            .putExtra("extra_id", taskId)
            .putExtra("from", from)
            .putExtra("extra_type", type)
            .putExtra("extra_theme_key", themeKey)
            .putExtra("extra_theme_name", themeName)
            .putExtra("extra_theme_brief", themeBrief)
            .putExtra("extra_theme_preivew", themePreview)
            .putExtra("extra_module_key", moduleKey)
    }
}
