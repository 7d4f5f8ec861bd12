/*
 * Feeds each frame's animated value of the hide step to RewardMotion.move, which places the opened
 * gift relative to clContainer and clDoubleHints using the offset and scale holders it was given.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

/** Hide step: the opened gift goes to the double-hints offer, shrinking away. */
class DoubleHintsHideUpdateListener(
    val animator: DoubleHintsRewardAnimator,
    val dx: Ref.FloatRef, val dy: Ref.FloatRef, val fromScale: Ref.FloatRef, val toScale: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Once the sequence is stopped, frames leave the gift where it is.
        if (animator.isStopped) return
        RewardMotion.move(animator.openGiftView, animator.clContainer, animator.clDoubleHints,
            animation.animatedValue as Float, dx, dy, fromScale, toScale)
    }
}
