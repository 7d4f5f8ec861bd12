package com.ixvonix.lib;

import android.app.Activity;

/**
 * Whether an activity can still take work such as an image load: it exists and is neither
 * finishing nor destroyed.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }
}
