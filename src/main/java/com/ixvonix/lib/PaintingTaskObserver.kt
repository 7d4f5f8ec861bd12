package com.ixvonix.lib

import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.lifecycle.Observer
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTask
import com.paint.by.numbers.coloring.book.R

/**
 * Puts the loaded task on the painting screen: the canvas with the line image, the colour list
 * with the first unfinished colour active, the progress, the saver and the duration count. A
 * task that could not be loaded closes the screen with a toast.
 */
class PaintingTaskObserver(val activity: PaintingTaskActivity, val taskId: String) : Observer<PaintingTask?> {
    override fun onChanged(value: PaintingTask?) {
        if (value == null) {
            Toast.makeText(activity, R.string.painting_task_load_failed, Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }
        if (activity.paintingTask === value) return
        activity.paintingTask = value
        if (value.activatedGroup == -1) {
            value.groupList.firstOrNull()?.let { value.activatedGroup = it.groupId }
        }
        value.onActivatedGroupChangedListener = activity.activatedGroupChangedListener
        activity.paintingTaskSaver = TaskSaveState(activity.applicationContext, value)
        val line = PaintingTask.getContourImagePath(activity, taskId)?.let { BitmapFactory.decodeFile(it) }
        activity.taskView.setTask(value, line)
        activity.refreshPaintingTask()
        activity.updateGroupId()
        activity.updateGiftIcons()
        activity.durationStat = DurationTracker().also { if (activity.isStart) it.resume() }
        activity.playIabAnimation()
    }
}
