package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** After the show step the spin starts, unless the animation was stopped. */
class CardAwardShowEndListener(val animator: CardAwardAnimator, val next: ValueAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!animator.isStopped) next.start()
    }
}
