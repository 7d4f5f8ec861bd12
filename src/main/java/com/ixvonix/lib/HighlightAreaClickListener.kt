/*
 * Saves a highlight-area choice from the settings dialog and marks the settings as changed for
 * backup.
 */
package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.SettingsDialogFragment
import com.norsalix.art.view.SettingsHighlightAreaItem

/** A tap on a highlight choice selects it and stores its pattern as prefHighlightAreaPattern. */
class HighlightAreaClickListener(val type: Int, val fragment: SettingsDialogFragment, val activity: FragmentActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Taps on any other view are ignored.
        val item = v as? SettingsHighlightAreaItem ?: return
        fragment.highlightAreaSelector.select(item)
        // The value comes before the key in this call.
        PreferenceHelper.putInt(activity, item.highlightPattern, "prefHighlightAreaPattern")
        // Records that the dialog's settings changed.
        fragment.changed = true
        DataBackup.notifyDataChanged(activity, "type_settings")
    }
}
