package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.PaintingTaskActivity

/** Shows the hints left on the hint button. */
class HintCountObserver(val activity: PaintingTaskActivity, val type: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.rewardHintAmount = value
        activity.initBrushAndHintItem()
    }
}
