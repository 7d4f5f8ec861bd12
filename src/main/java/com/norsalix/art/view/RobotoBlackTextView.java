/*
 * A text view whose constructors set the sans-serif-black family in normal style, replacing any
 * typeface from the XML attributes because setTypeface runs after the superclass has applied them.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view in Roboto Black (the platform's "sans-serif-black" family). */
public class RobotoBlackTextView extends AppCompatTextView {
    public RobotoBlackTextView(Context context) {
        this(context, null);
    }

    public RobotoBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL));
    }
}
