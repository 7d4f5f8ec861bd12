package com.ixvonix.lib

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

/** Show step: the card comes from the gift icon to the middle, growing in. */
class CardAwardShowUpdateListener(
    val animator: CardAwardAnimator,
    val dx: Ref.FloatRef, val dy: Ref.FloatRef, val fromScale: Ref.FloatRef, val toScale: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animator.isStopped) return
        RewardMotion.move(animator.ivBg, animator.clContainer, animator.ivGift,
            animation.animatedValue as Float, dx, dy, fromScale, toScale)
    }
}
