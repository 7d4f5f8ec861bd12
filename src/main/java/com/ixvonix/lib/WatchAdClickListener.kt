package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/**
 * The unlock dialog's watch-video button (enabled once the countdown found an ad): the host plays
 * the rewarded video and grants the reward; the dialog closes.
 */
class WatchAdClickListener(val dialog: RewardLoadingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.reportClick("watch_ad")
        dialog.listener?.onAdRewarded(false)
        dialog.dismissAllowingStateLoss()
    }
}
