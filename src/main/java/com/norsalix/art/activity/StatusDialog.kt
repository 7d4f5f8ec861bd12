package com.norsalix.art.activity

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.paint.by.numbers.coloring.book.R

/** Short status messages: an error, or a result shown at the bottom of the screen. */
object StatusDialog {
    @JvmStatic
    fun showErrorDialog(activity: Activity, message: String, cancelable: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.tips)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Shows the message with a success or failure title; onDismiss runs when it closes. */
    @JvmStatic
    fun showBottomStatusDialog(activity: Activity, message: String, success: Boolean, onDismiss: Runnable) {
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = AlertDialog.Builder(activity)
            .setTitle(if (success) R.string.status_success else R.string.status_failure)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
            .create()
        dialog.setOnDismissListener { onDismiss.run() }
        dialog.window?.setGravity(android.view.Gravity.BOTTOM)
        dialog.show()
    }
}
