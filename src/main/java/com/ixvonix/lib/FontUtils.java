/*
 * Gives callers typeface loading through a Companion singleton, as
 * FontUtils.Companion.getTypeface. Each call hands the context and font name to
 * TypefaceLoader.load.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Typeface;

/** Fonts shipped in assets/fonts, loaded once (TypefaceLoader). */
public final class FontUtils {
    public static final Companion Companion = new Companion();

    private FontUtils() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Typeface getTypeface(Context context, String name) {
            return TypefaceLoader.load(context, name);
        }
    }
}
