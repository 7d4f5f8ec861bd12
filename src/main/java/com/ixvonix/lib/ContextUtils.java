package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether a context can still be used for UI work: an activity (found through context wrappers)
 * must not be finishing or destroyed; other contexts are alive when not null.
 */
public final class ContextUtils {
    private ContextUtils() {}

    public static boolean isValid(Context context) {
        if (context == null) return false;
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) break;
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isAlive(Context context) {
        return isValid(context);
    }

    public static boolean isContextAlive(Context context) {
        return isValid(context);
    }

    public static boolean isValidContext(Context context) {
        return isValid(context);
    }
}
