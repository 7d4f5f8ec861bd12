package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** Hides the double-hints offer and stops its countdown. */
class TaskActivityRunnable(val activity: PaintingTaskActivity, val type: Int) : Runnable {
    override fun run() {
        activity.doubleHintsRunnable.cancel()
        activity.clDoubleHints.visibility = View.GONE
    }
}
