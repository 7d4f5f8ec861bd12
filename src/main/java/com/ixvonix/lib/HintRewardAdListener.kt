package com.ixvonix.lib

import android.widget.Toast
import com.norsalix.art.activity.PaintingTaskActivity
import com.paint.by.numbers.coloring.book.R

/** The hint ad was asked for: once loaded it is shown, and the hints are granted when it shows; else a toast says so. */
class HintRewardAdListener(val count: Int, val activity: PaintingTaskActivity, val isCardEvent: Boolean) :
    AdLoaders.RequestListener {
    override fun onAdLoaded(slot: AdLoaders.AdSlot) {
        slot.show(activity) {
            EventTracker.logAdShow("hint")
            PaintingTaskActivity.postDelayedAction(activity, count)
        }
    }

    override fun onAdFailed(slot: AdLoaders.AdSlot) {
        Toast.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
    }
}
