package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** A tap on the double-hints offer: the offer closes and the hint ad plays for twice the hints. */
class DoubleHintsClickListener(val activity: PaintingTaskActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.doubleHintsRunnable.cancel()
        activity.clDoubleHints.visibility = View.GONE
        EventTracker.logSimpleEvent("DoubleHints_Offer_onClick")
        PaintingTaskActivity.showInterstitialAd(activity, HintRewardConfig.rewardHintCount * 2)
    }
}
