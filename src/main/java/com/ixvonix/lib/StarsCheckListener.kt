package com.ixvonix.lib

import android.content.Context
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.SettingsDialogFragment

/** The settings switch for the stars animation: stored in "misc_prefs" as prefShowStarsAnimation and marked for backup. */
class StarsCheckListener(val activity: FragmentActivity, val fragment: SettingsDialogFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("prefShowStarsAnimation", isChecked).apply()
        fragment.changed = true
        DataBackup.notifyDataChanged(activity, "type_settings")
    }
}
