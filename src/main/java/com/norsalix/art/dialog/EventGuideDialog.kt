/*
 * Both public methods pass a fixed title and a message with the event key inserted into it to one
 * helper. The helper shows a single-button alert that only closes itself.
 */
package com.norsalix.art.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The guides of the puzzle and badge-hunt events, for the event with the given key. */
object EventGuideDialog {
    @JvmStatic
    fun showPuzzleGuideDialog(activity: Activity, eventKey: String) =
        show(activity, "Puzzle event", "Unlock puzzle pieces by painting pictures of event $eventKey. Complete the puzzle to get its reward.")

    @JvmStatic
    fun showBadgeHuntGuideDialog(activity: Activity, eventKey: String) =
        show(activity, "Badge hunt", "Find the badges hidden in the pictures of event $eventKey. Collect them all for the poster.")

    private fun show(activity: Activity, title: String, message: String) {
        // For a finishing or destroyed activity the call returns and shows nothing, because a
        // dialog needs a live window to attach to.
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
