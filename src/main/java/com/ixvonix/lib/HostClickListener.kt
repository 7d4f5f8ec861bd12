/*
 * On a tap, opens the promotion store through the fragment's child fragment manager only when
 * diamond purchases are enabled, and logs the click either way.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.DialogLauncher
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.PromotionStoreDialog

/** The event tab's floating coupon button (branch 21): opens the store, when diamonds are sold. */
class HostClickListener(private val fragment: EventFragment, private val what: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // A fragment without an activity ignores the tap, so nothing is logged then.
        val activity = fragment.activity ?: return
        if (PromotionStoreDialog.isIabDiamondEnabled(activity)) {
            val manager = fragment.childFragmentManager
            DialogLauncher.showStoreDialog(manager, "childFragmentManager", "event", manager, "promotion_store_dialog")
        }
        Analytics.logSimpleEvent("EventPage_Coupon_onClick")
    }
}
