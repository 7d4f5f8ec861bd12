package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** Hides the painting screen's loading view once its animation may end. */
class LoadingHiddenListener(val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        activity.loadingView.visibility = View.GONE
        activity.paintingTaskPreloadHelper.stopAnimation()
    }
}
