package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isInvisible
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView

/**
 * The reward overlay's last step (the task card opening): the folded constellation is hidden as
 * the card starts to open, and the constellation is shown again (at full width) for the next draw
 * once the card is open.
 */
class RewardTaskRevealListener(private val view: ConstellationsRewardTaskAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.contentLayout.isInvisible = true
    }

    override fun onAnimationEnd(animation: Animator) {
        view.contentLayout.scaleX = 1f
        view.contentLayout.isInvisible = false
    }
}
