package com.ixvonix.lib

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View

/** Shakes the gift icon as the progress nears the gift, again every 2 s until stopped. */
class GiftShakeAnimator {
    val handler = Handler(Looper.getMainLooper())
    var ivGift: View? = null
    lateinit var animator: ValueAnimator
    var isStopped = false
    val runnable = Runnable { if (!isStopped) animator.start() }
}
