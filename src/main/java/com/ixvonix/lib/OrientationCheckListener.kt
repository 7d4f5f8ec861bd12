package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.fragment.SettingsDialogFragment

/** The orientation switch: checked asks for orientation 0 (landscape), else 1 (portrait); applied when the dialog closes. */
class OrientationCheckListener(val fragment: SettingsDialogFragment, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.screenOrientation = if (isChecked) 0 else 1
        fragment.changed = true
    }
}
