package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/**
 * The use-diamonds button: the host spends the diamonds and unlocks; on success the "-N" label
 * floats to the diamond count and the dialog closes when it arrives (RewardLoadingDialog.animator).
 * Without enough diamonds the host opens its store.
 */
class UseDiamondClickListener(val dialog: RewardLoadingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.reportClick("diamond")
        val listener = dialog.listener ?: return
        if (listener.isAdLoaded()) {
            v.isEnabled = false
            dialog.animator.start()
        } else {
            listener.onLoadingStarted()
        }
    }
}
