/*
 * Shows a plain dialog listing each configured push task as text, one per line, or a no-tasks
 * message. A missing config key counts as an empty list.
 */
package com.norsalix.art.activity

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** The push tasks configured for this install ("push_task_list" in remote config). */
object TaskPushUtil {
    @JvmStatic
    fun showTestDialog(activity: FragmentActivity) {
        val tasks = Config.getAll("push_task_list").orEmpty().map { it.toString() }
        AlertDialog.Builder(activity)
            .setTitle("Push tasks")
            .setMessage(if (tasks.isEmpty()) "No push tasks" else tasks.joinToString("\n"))
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
