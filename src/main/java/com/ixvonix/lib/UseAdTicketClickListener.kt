package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/** The use-ad-ticket button: the host spends one ticket and unlocks; then the task opens. */
class UseAdTicketClickListener(val dialog: RewardLoadingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.reportClick("ad_ticket")
        val listener = dialog.listener ?: return
        if (listener.isAdLoaded()) {
            listener.onLoadingFinished()
            dialog.dismissAllowingStateLoss()
        }
    }
}
