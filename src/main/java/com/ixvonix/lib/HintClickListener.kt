package com.ixvonix.lib

import android.content.Context
import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The hint button: with a hint left (or unlimited hints) one is used on a random unpainted
 * section, whose colour becomes active and which the canvas zooms to and outlines. With none left
 * the hint ad is asked for, which grants the reward count.
 */
class HintClickListener(val activity: PaintingTaskActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val task = activity.paintingTask ?: return
        val taskId = activity.intent.getStringExtra("extra_id")
        EventTracker.logEvent(BundleHelper.stringBundle("cardName", taskId), "PaintingTaskActivity_Hint_onClick")
        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("prefHintGuideShown", true).apply()
        activity.hideHintGuide()
        val viewModel = activity.purchaseViewModel
        if (!activity.isHintUnlimited && (viewModel.hintCount.value ?: 0) <= 0) {
            PaintingTaskActivity.showInterstitialAd(activity, HintRewardConfig.rewardHintCount)
            return
        }
        val section = task.randomlySelectUnexecutedSection() ?: return
        if (!viewModel.useHint()) return
        if (task.activatedGroup != section.group) {
            task.activatedGroup = section.group
            activity.updateGroupId()
        }
        activity.taskView.revealSection(section, HINT_ZOOM)
        EventTracker.logEvent(BundleHelper.stringBundle("cardName", taskId), "PaintingTaskActivity_HintUse_onClick")
    }

    companion object {
        const val HINT_ZOOM = 4f
    }
}
