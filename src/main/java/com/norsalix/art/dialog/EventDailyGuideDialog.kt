package com.norsalix.art.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The daily guide of the card event: how collecting card parts works. */
object EventDailyGuideDialog {
    @JvmStatic
    fun showSingleCardEventGuideDialog(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle("Card event")
            .setMessage("Finish pictures and watch videos to collect card parts. Collect every part to win the card.")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
