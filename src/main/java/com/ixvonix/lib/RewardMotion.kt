package com.ixvonix.lib

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The moves shared by the reward animations: a view goes between a source view's centre and the
 * middle of its container, at a scale and alpha that follow the animated fraction. The four refs
 * keep the offset (x, y) and the scale range (from, to) once worked out.
 */
object RewardMotion {
    @JvmStatic
    fun move(view: View?, container: View, source: View?, fraction: Float,
             dx: Ref.FloatRef, dy: Ref.FloatRef, fromScale: Ref.FloatRef, toScale: Ref.FloatRef) {
        view ?: return
        if (fromScale.element == 0f && toScale.element == 0f) {
            fromScale.element = 0.3f
            toScale.element = 1f
            if (source != null) {
                val s = IntArray(2).also { source.getLocationInWindow(it) }
                val c = IntArray(2).also { container.getLocationInWindow(it) }
                dx.element = s[0] + source.width / 2f - (c[0] + container.width / 2f)
                dy.element = s[1] + source.height / 2f - (c[1] + container.height / 2f)
            }
        }
        view.translationX = dx.element * (1 - fraction)
        view.translationY = dy.element * (1 - fraction)
        val scale = fromScale.element + (toScale.element - fromScale.element) * fraction
        view.scaleX = scale
        view.scaleY = scale
        view.alpha = fraction
    }
}
