package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.PaintingTipDialog

/**
 * Runs 15 s after the painting screen comes to the front: a player who never used a hint gets the
 * hint tip once per screen.
 */
class TipDialogRunnable(val activity: PaintingTaskActivity, val type: Int) : Runnable {
    override fun run() {
        if (activity.isHintGuideShown || activity.paintingTask == null || activity.paintingTaskFinished) return
        val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (prefs.getBoolean("prefHintGuideShown", false) || activity.supportFragmentManager.isStateSaved) return
        activity.isHintGuideShown = true
        activity.tipDialog = PaintingTipDialog.newInstance(activity.rewardHintAmount, activity.isHintUnlimited)
            .also { it.show(activity.supportFragmentManager, "painting_tip") }
    }
}
