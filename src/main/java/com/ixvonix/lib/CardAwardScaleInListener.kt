package com.ixvonix.lib

import android.animation.ValueAnimator
import android.view.animation.Animation
import com.norsalix.art.activity.PaintingTaskActivity

/** Scale-in editions: once the card overlay has scaled in, the hide step starts. */
class CardAwardScaleInListener(val activity: PaintingTaskActivity, val animator: CardAwardAnimator, val next: ValueAnimator) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        if (!animator.isStopped && !activity.isFinishing) next.start()
    }
}
