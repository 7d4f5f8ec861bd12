/*
 * A TextView that toggles between an accent, bold look and its starting colour.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A tab label that is drawn bold and in the accent colour while highlighted. */
public class HighlightableTab extends AppCompatTextView {
    private static final int HIGHLIGHT_COLOR = 0xFF7E57C2;
    private final int normalColor;

    public HighlightableTab(Context context) {
        this(context, null);
    }

    public HighlightableTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is captured once here, so unhighlight restores the construction-time colour
        // and undoes any later setTextColor.
        normalColor = getCurrentTextColor();
    }

    public void highlight() {
        setTextColor(HIGHLIGHT_COLOR);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public void unhighlight() {
        setTextColor(normalColor);
        // Typeface.create derives a non-bold face; setTypeface(face, NORMAL) would leave a bold
        // face as it is.
        setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
    }
}
