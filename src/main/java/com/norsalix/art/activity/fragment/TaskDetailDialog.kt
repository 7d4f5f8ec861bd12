package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.ixvonix.lib.ContextUtils
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.R

/**
 * A task's picture and title with a button that opens it in the painting screen (from the event
 * and module pages); the close button dismisses it.
 */
class TaskDetailDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_task_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = requireArguments().getString(KEY_ID) ?: ""
        val task = requireArguments().getSerializable(KEY_TASK) as PaintingTaskBrief?
        view.findViewById<AppCompatTextView>(R.id.tv_task_title).text = task?.title ?: ""
        val preview = view.findViewById<AppCompatImageView>(R.id.iv_task_preview)
        if (task != null && ContextUtils.isValid(preview.context)) {
            Glide.with(preview).load(task.getPreview(false, false)).into(preview)
        }
        view.findViewById<View>(R.id.tv_task_color).setOnClickListener {
            val context = activity ?: return@setOnClickListener
            startActivity(PaintingTaskActivity.IntentFactory.createIntent(context, id, "task_detail", task?.themeKey,
                task?.themeName, task?.themeBrief, task?.getPreview(false, false), task?.moduleKey, null, 768))
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.iv_task_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        const val KEY_ID = "key_id"
        const val KEY_TASK = "key_task"

        /** The dialog of a task; defaults bit 2 set means no brief was given. */
        @JvmStatic
        fun newInstance(id: String, task: PaintingTaskBrief?, defaults: Int): TaskDetailDialog = TaskDetailDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_ID, id)
                if (defaults and 2 == 0) putSerializable(KEY_TASK, task)
            }
        }

        @JvmStatic
        fun newInstance(id: String): TaskDetailDialog = newInstance(id, null, 2)
    }
}
