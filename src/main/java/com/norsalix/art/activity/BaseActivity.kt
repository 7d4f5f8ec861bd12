package com.norsalix.art.activity

import android.content.Context
import android.widget.Toast
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.BaseCompatActivity
import com.ixvonix.lib.ToastHelper
import com.paint.by.numbers.coloring.book.R

/**
 * The base of the app's screens.
 */
open class BaseActivity : BaseCompatActivity() {

    /** The screen itself, as the context its helpers are given. */
    val mContext: Context
        get() = this

    /** The developer access code kept in "misc_prefs" ("prefDac"), read by DigestUtil. */
    val mDac: String
        get() = PrefUtils.getString(this, "prefDac") ?: ""

    /** Tells the user that a rewarded video could not be watched (no reward was given). */
    fun showAdWatchFailedNotification() {
        if (isFinishing || isDestroyed) return
        ToastHelper.makeText(this, R.string.ad_watch_failed_notification, Toast.LENGTH_SHORT).show()
    }
}
