package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** The delayed way to the finish screen: shows the finish ad if it loaded meanwhile, then opens the finish screen. */
class TaskFinishRunnable(val type: Int, val activity: PaintingTaskActivity, val taskId: String) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (activity.taskFinishAdHelper.isLoaded) {
            activity.taskFinishAdHelper.show(activity) { EventTracker.logAdShow("task_finish") }
        }
        activity.goToTaskFinish(taskId, activity.getTaskType(taskId))
        activity.finish()
    }
}
