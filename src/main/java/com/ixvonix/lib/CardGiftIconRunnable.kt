package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** Brings in the card-event gift icon over the progress bar at its threshold share. */
class CardGiftIconRunnable(val activity: PaintingTaskActivity, val threshold: Long, val type: Int) : Runnable {
    override fun run() {
        GiftIconRunnable.placeOnBar(activity, activity.ivCardGift, threshold)
    }
}
