package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A highlight choice in the painting settings: how the active colour's unpainted areas are shaded.
 * Its pattern number is the layout's tag (1 gray, 3 blue grid, 4 pink grid); selected shows framed.
 */
class SettingsHighlightAreaItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val highlightPattern: Int
        get() = (tag as? String)?.toIntOrNull() ?: 0

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        alpha = if (selected) 1f else 0.4f
    }
}
