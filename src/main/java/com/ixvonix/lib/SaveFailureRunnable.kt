package com.ixvonix.lib

import android.app.Activity
import android.widget.Toast
import com.paint.by.numbers.coloring.book.R

/** Tells the user that the picture could not be saved (kind 1: the banner). */
class SaveFailureRunnable(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        Toast.makeText(activity, R.string.toast_message_banner_save_failed, Toast.LENGTH_SHORT).show()
    }
}
