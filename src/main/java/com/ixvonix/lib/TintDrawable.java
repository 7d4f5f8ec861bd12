package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** A drawable drawn in one colour (its own copy is tinted, so other users keep theirs). */
public final class TintDrawable extends DrawableWrapper {
    public TintDrawable(Drawable drawable, int color) {
        super(drawable == null ? null : drawable.mutate());
        setTint(color);
    }
}
