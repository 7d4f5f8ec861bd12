package com.norsalix.art.activity

import android.view.View
import com.norsalix.art.view.PaintingTaskView

/** The canvas's state: once a task is on it the loading view may go; zoomed in, the reset button shows. */
class TaskViewStateHandler(val activity: PaintingTaskActivity) : PaintingTaskView.OnTaskViewStateChangedListener {
    override fun onTaskViewReady() {
        PaintingTaskActivity.hideLoadingIfReady(activity)
    }

    override fun onScaleChanged(scale: Float, isOriginal: Boolean) {
        activity.ivResetScale.visibility = if (isOriginal) View.GONE else View.VISIBLE
    }
}
