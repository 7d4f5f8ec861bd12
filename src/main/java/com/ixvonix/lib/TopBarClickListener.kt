/*
 * Handles the painting screen's top-bar taps. Type 0 defers to the activity's back handling. Any
 * other type opens a settings dialog seeded with the screen's gray mode and orientation and wired
 * to the activity's settings listener.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.SettingsDialogFragment

/** The painting screen's top bar: 0 is the back arrow, 1 opens the settings dialog. */
class TopBarClickListener(val activity: PaintingTaskActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            @Suppress("DEPRECATION")
            activity.onBackPressed()
            return
        }
        // Showing a dialog after the fragment manager has saved its state throws, so the tap is
        // ignored then.
        if (activity.supportFragmentManager.isStateSaved) return
        EventTracker.logSimpleEvent("PaintingTaskActivity_Settings_onClick")
        val dialog = SettingsDialogFragment()
        dialog.arguments = Bundle().apply {
            putInt("show_gray", activity.showGray)
            putInt("screen_orientation", activity.currentOrientation)
        }
        dialog.listener = activity.settingsChangeListener
        dialog.show(activity.supportFragmentManager, "settings")
    }
}
