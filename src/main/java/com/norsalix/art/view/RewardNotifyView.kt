package com.norsalix.art.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Tells the user a reward arrived: shows "+count", floats up while it fades, then hides and runs
 * the caller's callback.
 */
class RewardNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    fun setNotifyCount(count: Int) {
        text = "+$count"
    }

    /** Plays the notice; [onEnd] (may be null) runs when it has faded out. */
    fun playNotify(onEnd: Runnable?) {
        animate().cancel()
        visibility = VISIBLE
        alpha = 1f
        translationY = 0f
        animate()
            .translationY(-height.coerceAtLeast(1) * 1.5f)
            .alpha(0f)
            .setStartDelay(300)
            .setDuration(900)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animate().setListener(null)
                    visibility = GONE
                    onEnd?.run()
                }
            })
            .start()
    }

    fun playNotifyAnimation(onEnd: Runnable?) = playNotify(onEnd)
}
