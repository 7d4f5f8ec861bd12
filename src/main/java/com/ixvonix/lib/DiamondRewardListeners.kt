package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.norsalix.art.activity.DiamondRewardFinishActivity

/** When the gift's two pulses end, the gift gives way to the light, the reward and its text. */
class GiftAnimatorListener(val activity: DiamondRewardFinishActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.giftImage?.visibility = View.GONE
    }
}

/** The reveal (type 2): light, reward and its text grow from nothing to full size. */
class ProgressUpdateListener(val activity: DiamondRewardFinishActivity, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        for (view in listOf(activity.lightImage, activity.diamondImage, activity.descriptionText)) {
            view?.scaleX = scale
            view?.scaleY = scale
        }
    }
}

/** The endless loop (type 1): the light behind the reward turns a full circle each round. */
class LoopUpdateListener(val activity: DiamondRewardFinishActivity, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.lightImage?.rotation = 360f * (animation.animatedValue as Float)
    }
}
