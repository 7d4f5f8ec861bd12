package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The end of the card award: the overlay goes and the listener is told. */
class CardAwardHideEndListener(val animator: CardAwardAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.bgLight?.clearAnimation()
        animator.clContainer.visibility = View.GONE
        if (!animator.isStopped) animator.animationListener?.onAnimationEnd()
    }
}
