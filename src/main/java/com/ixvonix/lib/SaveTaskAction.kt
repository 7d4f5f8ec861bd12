package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Saves the open task while the screen goes to the back. Called from onStop it also shows the
 * interstitial when one is loaded.
 */
class SaveTaskAction(val activity: PaintingTaskActivity, val isFromOnStop: Boolean) : () -> Unit {
    override fun invoke() {
        val task = activity.paintingTask ?: return
        PaintingViewModel.save(activity.paintingViewModel, task, activity.paintingTaskSaver, true, null, true)
        if (isFromOnStop && AdStatus.isAdEnabled && activity.interstitialAdHelper.isLoaded) {
            activity.interstitialAdHelper.show(activity) { EventTracker.logAdShow("auto_save") }
        }
    }
}
