package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The end of the gift opening: the overlay goes and the listener is told. */
class DoubleHintsHideEndListener(val animator: DoubleHintsRewardAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.bgLight?.clearAnimation()
        animator.clContainer.visibility = View.GONE
        if (!animator.isStopped) animator.animationListener?.onAnimationEnd()
    }
}
