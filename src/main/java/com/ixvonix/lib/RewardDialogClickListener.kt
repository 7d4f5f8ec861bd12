package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/**
 * The reward-loading dialog's close button (kind 0) and its remove-ads price (kind 1): close
 * dismisses the dialog; the price starts the remove-ads purchase.
 */
class RewardDialogClickListener(val dialog: RewardLoadingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.reportClick("close")
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.reportClick("remove_ads")
                dialog.notifySkuPurchased(PendingPurchase(REMOVE_ADS_SKU, "inapp"))
            }
        }
    }

    companion object {
        const val REMOVE_ADS_SKU = "6.99_remove_ads"
    }
}
