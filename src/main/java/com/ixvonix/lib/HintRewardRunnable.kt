package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** Grants hints: they are added to the store and fly to the hint button (or the card counter). */
class HintRewardRunnable(val count: Int, val activity: PaintingTaskActivity, val isCardEvent: Boolean) : Runnable {
    override fun run() {
        activity.purchaseViewModel.addHints(count)
        activity.getRewardFlyAnimation(isCardEvent).start(count)
    }
}
