package com.norsalix.art.activity

import android.widget.Toast
import com.ixvonix.lib.BaseCompatActivity
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.book.R

/**
 * The base of the app's screens.
 */
open class BaseActivity : BaseCompatActivity() {

    /** Tells the user that a rewarded video could not be watched (no reward was given). */
    fun showAdWatchFailedNotification() {
        if (isFinishing || isDestroyed) return
        ToastHelper.makeText(this, R.string.ad_watch_failed_notification, Toast.LENGTH_SHORT).show()
    }
}
