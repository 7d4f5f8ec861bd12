/*
 * On each run, compares the progress value with the last one shown for that activity. When they
 * differ, it cancels the activity's current pulse and starts a 300 ms scale animation of 1, then
 * 1.2, then 1 on the progress text.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.PaintingTaskActivity
import kotlin.jvm.internal.Ref

/** Pulses the progress text when the shown percentage changed. */
class ProgressAnimationRunnable(val type: Int, val activity: PaintingTaskActivity, val progress: Ref.IntRef) : Runnable {
    override fun run() {
        // The first run for an activity finds no entry, so it always pulses; runs with 40 and then
        // 40 pulse once.
        if (lastShown[activity] == progress.element) return
        lastShown[activity] = progress.element
        activity.progressAnimator?.cancel()
        val view = activity.tvProgress
        activity.progressAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            start()
        }
    }

    companion object {
        /**
         * Weak keys let a destroyed activity's entry drop once nothing else holds the activity.
         */
        private val lastShown = java.util.WeakHashMap<PaintingTaskActivity, Int>()
    }
}
