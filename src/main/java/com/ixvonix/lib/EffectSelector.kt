package com.ixvonix.lib

import com.norsalix.art.view.SettingsAnimEffectItem

/** One of the effect items is selected at a time. */
class EffectSelector {
    @JvmField
    val items: MutableList<SettingsAnimEffectItem> = ArrayList()

    fun select(item: SettingsAnimEffectItem) {
        items.forEach { it.isSelected = it === item }
    }
}
