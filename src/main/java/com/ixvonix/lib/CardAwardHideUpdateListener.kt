package com.ixvonix.lib

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

/** Hide step: the card goes to the card award offer, shrinking away. */
class CardAwardHideUpdateListener(
    val animator: CardAwardAnimator,
    val dx: Ref.FloatRef, val dy: Ref.FloatRef, val fromScale: Ref.FloatRef, val toScale: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animator.isStopped) return
        RewardMotion.move(animator.ivBg, animator.clContainer, animator.clCardAward,
            animation.animatedValue as Float, dx, dy, fromScale, toScale)
    }
}
