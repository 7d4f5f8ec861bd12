package com.norsalix.art.activity

import android.view.View
import com.ixvonix.lib.CardAwardAnimator

/** The card award has played: its offer shows for 15 s. */
class CardAwardRewardHandler(val activity: PaintingTaskActivity) : CardAwardAnimator.AnimationListener {
    override fun onAnimationEnd() {
        activity.cardAwardView.visibility = View.VISIBLE
        activity.cardAwardTimer.cancel()
        activity.cardAwardTimer.start()
    }
}
