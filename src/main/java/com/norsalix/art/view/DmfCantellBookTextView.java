/*
 * A text view whose two shorter constructors chain into the three-argument one, so every way of
 * building it sets the same typeface.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.TypefaceLoader;

/** Text view in the app's book face (assets/fonts/dmf_cantell_book.ttf), loaded once. */
public class DmfCantellBookTextView extends AppCompatTextView {
    public DmfCantellBookTextView(Context context) {
        this(context, null);
    }

    public DmfCantellBookTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmfCantellBookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any typeface that the XML attributes or style applied.
        setTypeface(TypefaceLoader.load(context, "dmf_cantell_book.ttf"));
    }
}
