/*
 * Saves a bundled banner image into the device's shared image store and reports the outcome to the
 * user on the UI thread. Any exception during the save switches to the failure runnable, and only
 * a remotely configured random share of those failures is sent to Crashlytics as a non-fatal.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.graphics.drawable.BitmapDrawable

import androidx.core.content.res.ResourcesCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ImageSaver
import com.ixvonix.lib.SaveFailureRunnable
import com.ixvonix.lib.SaveSuccessRunnable
import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import kotlin.random.Random

class DownloadFinishBannerTask(val activity: Activity) {
    fun execute() {
        try {
            val drawable = ResourcesCompat.getDrawable(activity.resources, R.drawable.img_constellation_banner, activity.theme)
            ImageSaver.insertImage(
                activity.contentResolver,
                (drawable as? BitmapDrawable)?.bitmap,
                "12 Constellations Gacha",
                activity.getString(R.string.app_name)
            )
            // runOnUiThread runs the runnable at once if already on the UI thread, otherwise it
            // queues it there, so execute may be called from any thread.
            activity.runOnUiThread(SaveSuccessRunnable(activity, 1))
        } catch (e: Exception) {
            activity.runOnUiThread(
                SaveFailureRunnable(
                    activity,
                    1
                )
            )
            // Only a remotely configured share (in percent) of failures is reported.
            val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
            // The default for the key is cast to Long, so it must be stored as one in the
            // manager's defaults.
            val reportRatio = remoteConfigManager.getLong(
                "non_fatal_report_ratio",
                remoteConfigManager.defaultValues["non_fatal_report_ratio"] as Long
            )
            // A ratio of zero or below counts as 100, so every failure is reported; with a ratio
            // of 30 the draw (0 to 99) must be below 30, which happens for 30 of the 100 values,
            // about 30% of failures.
            if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
