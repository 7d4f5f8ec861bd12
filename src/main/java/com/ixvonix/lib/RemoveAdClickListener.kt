package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/** The remove-ads card's button: the host opens its purchase offer. */
class RemoveAdClickListener(val dialog: RewardLoadingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.reportClick("remove_ads")
        dialog.listener?.onLoadingStarted()
    }
}
