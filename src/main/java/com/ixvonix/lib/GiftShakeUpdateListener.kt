package com.ixvonix.lib

import android.animation.ValueAnimator

/** The gift icon tilts with the animated angle. */
class GiftShakeUpdateListener(val animator: GiftShakeAnimator, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        animator.ivGift?.rotation = animation.animatedValue as Float
    }
}
