/*
 * Shows the double-hints panel, picks up its lottie view and replays that lottie every 3 seconds
 * on the main thread; attach should run before play, or the loop only reposts itself.
 */
package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.norsalix.art.activity.PaintingTaskActivity
import com.paint.by.numbers.coloring.book.R

/** The double-hints offer's animation: the offer shows and its lottie plays every 3 s until stopped. */
class DoubleHintsLottieController {
    val handler = Handler(Looper.getMainLooper())
    var lottieView: LottieAnimationView? = null
    /**
     * Setting this to true ends the loop at its next run.
     */
    var isStopped = false
    val runnable: Runnable = object : Runnable {
        override fun run() {
            if (isStopped) return
            lottieView?.playAnimation()
            handler.postDelayed(this, 3000L)
        }
    }

    fun attach(activity: PaintingTaskActivity) {
        activity.clDoubleHints.visibility = View.VISIBLE
        lottieView = activity.clDoubleHints.findViewById(R.id.lv_double_hints)
    }

    fun play() {
        isStopped = false
        // Clearing pending runs first keeps repeated play calls from running two loops.
        handler.removeCallbacks(runnable)
        runnable.run()
    }
}
