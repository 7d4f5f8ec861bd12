package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.norsalix.art.activity.fragment.EventFragment
import kotlin.jvm.internal.Ref

/**
 * Lets the user drag the event tab's floating coupon button up and down: its float animation
 * stops while it is held and goes on from the new place. A press that hardly moved stays a tap.
 */
class FloatButtonTouchListener(
    private val fragment: EventFragment,
    private val downOffset: Ref.FloatRef,
    private val moveOffset: Ref.FloatRef
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downOffset.element = event.rawY
                moveOffset.element = 0f
                fragment.getFloatAnimator().cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                moveOffset.element = event.rawY - downOffset.element
                v.translationY = fragment.floatOffset + moveOffset.element
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fragment.floatOffset += moveOffset.element
                fragment.getFloatAnimator().setFloatValues(v.translationY, v.translationY + 50f)
                fragment.getFloatAnimator().start()
                return kotlin.math.abs(moveOffset.element) > TAP_SLOP
            }
        }
        return false
    }

    private companion object {
        const val TAP_SLOP = 10f
    }
}
