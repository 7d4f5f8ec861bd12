package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.PaintingTipDialog

/** A long press on the hint button shows the tip that tells what hints do. */
class HintLongClickListener(val activity: PaintingTaskActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if (activity.tipDialog?.isAdded != true && !activity.supportFragmentManager.isStateSaved) {
            activity.tipDialog = PaintingTipDialog.newInstance(activity.rewardHintAmount, activity.isHintUnlimited)
                .also { it.show(activity.supportFragmentManager, "painting_tip") }
        }
        return true
    }
}
