package com.ixvonix.lib;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels with the display's density.
 */
public final class DisplayUtils {
    private DisplayUtils() {}

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }
}
