package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A card-shaped panel; a tap on it tells the panel listener (ClickHandler kind 19).
 */
public final class CardPanel extends BasePanel {
    public CardPanel(Context context) {
        this(context, null);
    }

    public CardPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickHandler(this, 19));
    }
}
