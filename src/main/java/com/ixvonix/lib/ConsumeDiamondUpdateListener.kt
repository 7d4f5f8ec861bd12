package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import kotlin.jvm.internal.Ref

/**
 * Moves the "-N" diamonds label from where it stands to the floating diamond count while fading
 * it, over the animator's 0..1 run. The first frame measures the way (start and end offsets, the
 * label's size); the last frame sets [arrived], which lets the dialog report the finished unlock.
 */
class ConsumeDiamondUpdateListener(
    val startX: Ref.FloatRef,
    val endX: Ref.FloatRef,
    val dialog: RewardLoadingDialog,
    val width: Ref.FloatRef,
    val height: Ref.FloatRef,
    val measured: Ref.BooleanRef,
    val arrived: Ref.BooleanRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val label = dialog.consumeDiamondCount ?: return
        val fraction = animation.animatedValue as Float
        if (!measured.element) {
            measured.element = true
            startX.element = label.translationX
            width.element = label.width.toFloat()
            height.element = label.height.toFloat()
            val target = dialog.floatingDiamondCount
            endX.element = if (target != null) {
                startX.element + (target.x + target.width / 2f) - (label.x + width.element / 2f)
            } else {
                startX.element
            }
        }
        label.translationX = startX.element + (endX.element - startX.element) * fraction
        label.translationY = -height.element * 2f * fraction
        label.alpha = 1f - fraction
        if (fraction >= 1f) {
            arrived.element = true
        }
    }
}
