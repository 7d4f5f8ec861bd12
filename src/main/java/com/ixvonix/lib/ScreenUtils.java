package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen sizes: dp to pixels, and whether the device is a tablet (a large or larger screen).
 */
public final class ScreenUtils {
    private ScreenUtils() {}

    public static float dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
