package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** After a shake the next one is set for 2 s later, unless stopped. */
class GiftShakeEndListener(val animator: GiftShakeAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.ivGift?.rotation = 0f
        if (!animator.isStopped) animator.handler.postDelayed(animator.runnable, 2000L)
    }
}
