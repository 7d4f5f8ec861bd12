package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isGone
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView

/**
 * End of the reward overlay's first step (the won constellation grown to full size): its glow
 * backgrounds go, before the constellation folds away for the task card.
 */
class RewardTaskEnterListener(private val view: ConstellationsRewardTaskAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.backgroundView1.isGone = true
        view.backgroundView2.isGone = true
    }
}
