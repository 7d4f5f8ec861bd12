/*
 * Called from the unlock dialog. If the fragment's reward ad is loaded, it shows the ad and closes
 * the dialog; otherwise it shows a failure toast and leaves the dialog open.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.RewardedAdShowListener
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.book.R

class UnlockAdAction(
    private val fragment: SwimEventFragment,
    private val dialog: UnlockDialogFragment,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        if (fragment.rewardedAd.isLoaded()) {
            // When the fragment is detached, the ad is skipped but the dialog still closes.
            fragment.activity?.let {
                fragment.rewardedAd.show(it, RewardedAdShowListener(fragment))
            }
            dialog.dismissAllowingStateLoss()
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
