package com.ixvonix.lib;

import android.util.Log;

/**
 * Writes errors to the log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
