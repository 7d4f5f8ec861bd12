package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.PaintingTaskActivity

/** Unlimited hints hide the counter and the double-hints gift. */
class HintStatusObserver(val activity: PaintingTaskActivity, val type: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.isHintUnlimited = value
        if (value) activity.ivGift.visibility = View.GONE
        activity.initBrushAndHintItem()
    }
}
