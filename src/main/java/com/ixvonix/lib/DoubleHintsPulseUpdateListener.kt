package com.ixvonix.lib

import android.animation.ValueAnimator

/** Pulse step: the opened gift's scale follows the animated value. */
class DoubleHintsPulseUpdateListener(val animator: DoubleHintsRewardAnimator, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animator.isStopped) return
        val scale = animation.animatedValue as Float
        animator.openGiftView?.scaleX = scale
        animator.openGiftView?.scaleY = scale
    }
}
