package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** Requests the painting screen's later ads: reward, exit and (when in use) task-finish. */
class PreloadAdRunnable(val activity: PaintingTaskActivity, val type: Int) : Runnable {
    override fun run() {
        activity.rewardAdHelper.request(activity, null)
        activity.exitAdHelper.request(activity, null)
        if (activity.taskFinishAdHelper.isEnabled(AdLoadPolicy.isLazyLoad) && !activity.taskFinishAdHelper.isLoaded) {
            activity.taskFinishAdHelper.request(activity, null)
        }
    }
}
