package com.ixvonix.lib

import android.animation.ValueAnimator

/** Spin step: the card turns with the animated angle. */
class CardAwardRotateUpdateListener(val animator: CardAwardAnimator, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animator.isStopped) return
        animator.ivBg?.rotationY = animation.animatedValue as Float
    }
}
