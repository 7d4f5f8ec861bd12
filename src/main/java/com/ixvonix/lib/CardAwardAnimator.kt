package com.ixvonix.lib

import android.view.View
import android.widget.TextView
import com.norsalix.art.activity.PaintingTaskActivity
import java.lang.ref.WeakReference

/**
 * The card-event award: the card comes out of the gift icon (show), spins on its light (rotate)
 * and shrinks away (hide); then the listener is told.
 */
class CardAwardAnimator {
    fun interface AnimationListener {
        fun onAnimationEnd()
    }

    var ivGift: View? = null
    lateinit var clContainer: View
    var clCardAward: View? = null
    var bgLight: View? = null
    var ivBg: View? = null
    lateinit var cardEventCountTV: TextView
    lateinit var cardEventCountTipTV: TextView
    var activityRef: WeakReference<PaintingTaskActivity>? = null
    var animationListener: AnimationListener? = null
    var isStopped = false
}
