package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Brings in the double-hints gift icon over the progress bar at the threshold share, where the
 * gift opens. type 1 places it by percent of the bar's width.
 */
class GiftIconRunnable(val activity: PaintingTaskActivity, val threshold: Long, val type: Int) : Runnable {
    override fun run() {
        placeOnBar(activity, activity.ivGift, threshold)
    }

    companion object {
        @JvmStatic
        fun placeOnBar(activity: PaintingTaskActivity, icon: View, threshold: Long) {
            val bar = activity.progressBar
            icon.translationX = bar.left + bar.width * threshold.coerceIn(0, 100) / 100f - icon.left - icon.width / 2f
            icon.visibility = View.VISIBLE
        }
    }
}
