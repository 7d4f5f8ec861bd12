package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.ixvonix.lib.TaskStore
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.R

/**
 * The detail dialog of a finished task: its picture, a button that opens it in the painting
 * screen again, and a close button.
 */
class GalleryFragment2 : DialogFragment() {

    private val taskId: String?
        get() = arguments?.getString(ARG_TASK_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_task_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val brief = arguments?.getSerializable(ARG_TASK) as? PaintingTaskBrief
            ?: taskId?.let { TaskStore.instance.getTaskBrief(it) }
        val preview = view.findViewById<ImageView>(R.id.iv_preview)
        Glide.with(preview).load(brief?.getPreview(false, false)).into(preview)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_button).setOnClickListener { onButtonClick() }
    }

    /** Opens the task in the painting screen and closes the dialog. */
    fun onButtonClick() {
        val id = taskId ?: return
        startActivity(PaintingTaskActivity.IntentFactory.createIntent(requireContext(), id, "task_detail", null, null, null, null, null, null, 1016))
        dismissAllowingStateLoss()
    }

    /** Makes the dialog for a task (id, and the task itself when the caller has it). */
    object TaskDetailDialogFactory {
        @JvmStatic
        fun newInstance(taskId: String, task: PaintingTaskBrief?, defaults: Int): GalleryFragment2 =
            GalleryFragment2().apply {
                arguments = Bundle().apply {
                    putString(ARG_TASK_ID, taskId)
                    if (task != null) putSerializable(ARG_TASK, task)
                }
            }
    }

    companion object {
        const val TAG = "GalleryFragment2"
        private const val ARG_TASK_ID = "task_id"
        private const val ARG_TASK = "task"
    }
}
