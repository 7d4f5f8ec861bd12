package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.view.DoubleHintsOpenGiftView
import java.lang.ref.WeakReference

/**
 * The double-hints gift opening: the opened gift comes out of the gift icon into the middle of
 * the screen (show), pulses, and shrinks away (hide); then the listener is told.
 */
class DoubleHintsRewardAnimator {
    fun interface AnimationListener {
        fun onAnimationEnd()
    }

    var ivGift: View? = null
    lateinit var clContainer: View
    var clDoubleHints: View? = null
    var openGiftView: DoubleHintsOpenGiftView? = null
    var bgLight: View? = null
    var activityRef: WeakReference<PaintingTaskActivity>? = null
    var animationListener: AnimationListener? = null
    var isStopped = false
}
