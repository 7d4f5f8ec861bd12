package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.norsalix.art.activity.CoinBonusActivity
import com.norsalix.art.view.DailyRewardsItemView

/** The coin bonus screen's diamond count (type 1) shows the stored count. */
class DiamondCountObserver(val activity: CoinBonusActivity, val type: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        activity.tvDiamondCount?.text = (value ?: 0).toString()
    }
}

/** The coin bonus screen's claim button (type 7): the single reward is credited and flies in. */
class ActivityClickHandler(val activity: CoinBonusActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isRewardClaimed) return
        activity.isRewardClaimed = true
        activity.saveDailyQuestProgress()
        activity.playCoinRewardAnimation(false)
        Analytics.logEvent(BundleFactory.create("button", "claim"), "TaskFinishedActivity_CoinBonus_onClick")
    }
}

/** Moves the double-reward amount between its top and the 10 dp lower bound as the bounce runs. */
class BounceUpdateListener(val activity: CoinBonusActivity, val topPx: Float, val lowerPx: Float) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        activity.clDoubleRewardAmount.translationY = (lowerPx - topPx) * fraction
    }
}

/** When the bounce ends (its four rounds, or cancelled when the screen stops) the amount rests at its place again. */
class BounceAnimatorListener(val activity: CoinBonusActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.clDoubleRewardAmount.translationY = 0f
    }
}

/** Carries a flying coin from its start point to the diamond counter as the fraction runs. */
class CoinMoveUpdateListener(
    val animator: ValueAnimator,
    val coin: View,
    val start: IntArray,
    val end: IntArray
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animator.animatedValue as Float
        val parent = coin.parent as? ViewGroup ?: return
        val origin = IntArray(2)
        parent.getLocationInWindow(origin)
        coin.x = start[0] + (end[0] - start[0]) * fraction - origin[0] - coin.width / 2f
        coin.y = start[1] + (end[1] - start[1]) * fraction - origin[1] - coin.height / 2f
    }
}

/** A flying coin shows when its flight starts and leaves its container when it lands. */
class CoinViewAnimatorListener(val shown: View, val removed: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        shown.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        (removed.parent as? ViewGroup)?.removeView(removed)
    }
}

/** When the reward notice has shown (type 26, after ActionRunnable 1) the coin bonus screen closes. */
class DelayedActionRunnable(val activity: CoinBonusActivity, val type: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.finish()
    }
}

/** Shows the finished picture of the task as the reward item's icon once the icon view is laid out. */
class TaskIconRunnable(val taskId: String?, val activity: CoinBonusActivity, val item: DailyRewardsItemView) : Runnable {
    override fun run() {
        if (activity.isFinishing || taskId == null) return
        item.setIcon(com.norsalix.art.model.PaintingTask.previewFile(activity, taskId).absolutePath)
    }
}
