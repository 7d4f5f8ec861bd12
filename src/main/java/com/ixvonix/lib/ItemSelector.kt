package com.ixvonix.lib

import com.norsalix.art.view.SettingsHighlightAreaItem

/** One of the highlight items is selected at a time. */
class ItemSelector {
    @JvmField
    val items: MutableList<SettingsHighlightAreaItem> = ArrayList()

    fun select(item: SettingsHighlightAreaItem) {
        items.forEach { it.isSelected = it === item }
    }
}
