/*
 * Drives one view property per frame of a ValueAnimator, where kind picks how target is cast and
 * which property the animated float sets. Callers must pair kind with a matching target and use a
 * Float-valued animator, or the casts throw on the first update.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.AchievementFinishActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.fragment.GalleryFragment
import com.norsalix.art.activity.fragment.PrincessEventFragment
import com.norsalix.art.view.PaintingRevealImageView

/**
 * Shared animator listener; [kind] selects which target's views the animated float value drives.
 */
class AnimatorUpdateDispatcher(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kinds 0 and 2 set alpha and 6 ignores the value; 3 and any unlisted number fall to the
        // reveal-view branch.
        when (kind) {
            0 -> (target as AchievementFinishActivity)
                .clDoubleRewardBtn.alpha = animation.animatedValue as Float
            1 -> (target as FeedbackActivity)
                .tvTotalCoinRewardNotifyView.let {
                    // Inverted scale: an animator running 0 to 1 shrinks the view from full size,
                    // e.g. 0.25 gives scale 0.75.
                    val sc = 1F - animation.animatedValue as Float
                    it.scaleX = sc
                    it.scaleY = sc
                }
            2 -> (target as AchievementViews).apply {
                title.alpha = animation.animatedValue as Float
                image.alpha = animation.animatedValue as Float
                star1.alpha = animation.animatedValue as Float
                star2.alpha = animation.animatedValue as Float
                star3.alpha = animation.animatedValue as Float
                description.alpha = animation.animatedValue as Float
            }
            4 -> (target as GalleryFragment).let {
                val value = animation.animatedValue as Float
                // Maps the value to degrees, so 1.0 tilts the view 15 degrees; a null view is
                // skipped.
                it.rotateView?.rotation = value * 15
            }
            5 -> (target as PrincessEventFragment)
                .startContainer.let {
                    val sc = animation.animatedValue as Float
                    it.scaleX = sc
                    it.scaleY = sc
                }
            // The value is read but not applied to anything.
            6 -> animation.animatedValue as Float
            else -> (target as PaintingRevealImageView).apply {
                progress = animation.animatedValue as Float
                // Requests a redraw so the new progress shows on this frame.
                invalidate()
            }
        }
    }
}
