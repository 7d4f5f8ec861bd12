package com.ixvonix.lib;

import android.view.Window;

/** A dialog window's plain background, as WindowHelper sets it (bit 1 of defaults: transparent). */
public final class WindowStyleHelper {
    private WindowStyleHelper() {}

    public static void apply(int color, Window window, int defaults) {
        WindowHelper.setBackground(color, window, defaults);
    }
}
