package com.norsalix.art.activity

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** The developer screen's info: the device's advertising id, and the remote-config check. */
object DebugInfoDialog {
    @JvmStatic
    fun showAdId(activity: FragmentActivity) {
        val id = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        AlertDialog.Builder(activity)
            .setTitle("Ad ID")
            .setMessage(id)
            .setPositiveButton("Copy") { dialog, _ ->
                ClipboardUtil.copyToClipboard(activity, id)
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Opens the remote-config check: the values held and when they were received. */
    @JvmStatic
    fun showFirebaseInfo(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, FirebaseVerificationActivity::class.java))
    }
}
