package com.ixvonix.lib;

/**
 * Debug logging under a tag (LogUtils).
 */
public final class AppLog {
    private AppLog() {}

    public static void debug(String tag, Object message) {
        LogUtils.d(tag, String.valueOf(message));
    }
}
