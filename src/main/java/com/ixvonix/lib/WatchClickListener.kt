package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/**
 * The hint dialogs' watch button: the host plays the rewarded video (the additional one when the
 * dialog waits for it) and grants the reward; the dialog closes.
 */
class WatchClickListener(val dialog: RewardLoadingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.reportClick("watch")
        dialog.listener?.onAdRewarded(dialog.isAdditionalRewardEnabled())
        dialog.dismissAllowingStateLoss()
    }
}
