package com.ixvonix.lib

import android.content.Context
import android.view.View
import com.norsalix.art.activity.fragment.SettingsDialogFragment
import com.norsalix.art.view.SettingsAnimEffectItem

/** A tap on a painting-effect choice selects it and stores whether the thumbnail animation shows. */
class EffectClickListener(val type: Int, val fragment: SettingsDialogFragment, val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = v as? SettingsAnimEffectItem ?: return
        fragment.effectSelector.select(item)
        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("prefAnimEffectThumbnail", item === fragment.effectItemShow).apply()
        fragment.changed = true
    }
}
