package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** The reset button: the picture goes back to its fitted size. */
class ResetScaleClickListener(val activity: PaintingTaskActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.taskView.resetScale()
    }
}
