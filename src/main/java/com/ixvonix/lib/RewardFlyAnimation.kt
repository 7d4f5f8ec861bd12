/*
 * Flies a copy of a reward icon from the centre of the activity's root layout onto the target
 * view, then removes the copy. The image comes from the target when it is an ImageView, else from
 * the hint view; count and isCardEvent only shape the log line.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * A granted reward flies from the middle of the screen to its counter (the hint button, or the
 * card-event counter) and disappears there.
 */
class RewardFlyAnimation(val target: View, val activity: PaintingTaskActivity, val isCardEvent: Boolean, val type: Int) {
    fun start(count: Int) {
        val root = activity.rootLayout
        val icon = AppCompatImageView(activity)
        val source = if (target is ImageView) target else activity.hintView
        icon.setImageDrawable(source.drawable?.constantState?.newDrawable()?.mutate())
        // At least 32dp wide, so a source not yet measured (width 0) still yields a visible icon.
        val size = maxOf(source.width, DisplayUtils.dpToPx(32f).toInt())
        root.addView(icon, ViewGroup.LayoutParams(size, size))
        val targetPos = IntArray(2).also { target.getLocationInWindow(it) }
        val rootPos = IntArray(2).also { root.getLocationInWindow(it) }
        icon.x = (root.width - size) / 2f
        icon.y = (root.height - size) / 2f
        // The end point centres the icon on the target in root coordinates: target at window x
        // 300, root at 0, target 48 wide and icon 32 give x = 300 + (48 - 32) / 2 = 308.
        icon.animate()
            .x((targetPos[0] - rootPos[0] + (target.width - size) / 2).toFloat())
            .y((targetPos[1] - rootPos[1] + (target.height - size) / 2).toFloat())
            .setDuration(DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    root.removeView(icon)
                }
            })
            .start()
        DebugLog.d("RewardFlyAnimation", "+$count to ${if (isCardEvent) "card event" else "hints"}")
    }

    companion object {
        const val DURATION = 600L
    }
}
