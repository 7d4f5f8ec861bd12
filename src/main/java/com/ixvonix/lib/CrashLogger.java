package com.ixvonix.lib;

import android.util.Log;

/**
 * The crash reporter's log: debug lines when the tag is loggable at debug level, warnings always.
 */
public final class CrashLogger {
    public static final CrashLogger LOGGER = new CrashLogger("FirebaseCrashlytics");

    private final String tag;

    public CrashLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public void warn(String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
