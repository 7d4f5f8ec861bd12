package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Gives a dialog's window a plain background, so the dialog's layout draws its own card. The
 * last argument marks defaulted arguments: bit 1 means the colour is the default, transparent.
 */
public final class WindowHelper {
    private WindowHelper() {}

    public static void setBackground(int color, Window window, int defaults) {
        int background = (defaults & 1) != 0 ? Color.TRANSPARENT : color;
        window.setBackgroundDrawable(new ColorDrawable(background));
    }

    public static void apply$default(int color, Window window, int defaults) {
        setBackground(color, window, defaults);
    }
}
