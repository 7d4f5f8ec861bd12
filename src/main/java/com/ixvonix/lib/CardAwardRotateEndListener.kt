package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** After the rotate step the hide step starts, unless the animation was stopped. */
class CardAwardRotateEndListener(val animator: CardAwardAnimator, val next: ValueAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!animator.isStopped) next.start()
    }
}
