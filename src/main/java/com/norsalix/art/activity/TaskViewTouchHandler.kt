package com.norsalix.art.activity

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.PaintingTaskView

/**
 * A tap on the canvas. A section painted by it marks the task changed and moves the colour list
 * and the progress on; when its colour is done the list drops it, the device buzzes if the player
 * asked for it, and the next colour becomes active if auto change is on. A tap with another
 * colour paints nothing and changes nothing.
 */
class TaskViewTouchHandler(val activity: PaintingTaskActivity) : PaintingTaskView.OnTaskViewTouchListener {
    override fun onSectionTouched(section: PaintingTask.Section, executed: Boolean) {
        if (!executed) return
        val task = activity.paintingTask ?: return
        activity.isTaskModified = true
        activity.paintingTaskSaver?.markModified()
        val group = section.group
        if (task.getGroupExecutedCount(group) == task.getGroupSectionCount(group)) {
            val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            if (prefs.getBoolean("prefFinishedVibration", false)) vibrate()
            activity.refreshPaintingTask()
            if (prefs.getBoolean("prefAutoChangeColor", true)) {
                task.groupList.firstOrNull()?.let { task.activatedGroup = it.groupId }
            }
        }
        activity.updateGroupId()
        activity.updateGiftIcons()
    }

    private fun vibrate() {
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(50L)
        }
    }
}
