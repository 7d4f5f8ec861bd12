package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/** The unlock-all button: the host opens its unlock-all offer and the dialog closes. */
class UnlockAllClickListener(val dialog: RewardLoadingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.reportClick("unlock_all")
        dialog.listener?.onAdClosed()
        dialog.dismissAllowingStateLoss()
    }
}
