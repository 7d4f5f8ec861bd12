package com.norsalix.art.activity

import android.app.Activity
import android.text.format.DateFormat
import androidx.appcompat.app.AlertDialog
import java.util.Date

/** The scratchcard event's daily winner announcement. */
object EventScratchcardDailyDialog {
    /** Shows the winner's token and, when known, the time of the win (seconds) and the name. */
    @JvmStatic
    fun showWinnerDialog(activity: Activity, token: String?, time: Long?, name: String?) {
        if (activity.isFinishing || activity.isDestroyed) return
        val lines = ArrayList<String>()
        lines.add("Winner: ${name ?: token ?: ""}")
        if (time != null) lines.add(DateFormat.format("yyyy-MM-dd HH:mm", Date(time * 1000)).toString())
        AlertDialog.Builder(activity)
            .setTitle("Scratchcard winner")
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
