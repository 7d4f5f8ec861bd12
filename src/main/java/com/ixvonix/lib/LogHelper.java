package com.ixvonix.lib;

/**
 * Debug logging of a message made of three parts, under the tag given last (LogUtils).
 */
public final class LogHelper {
    private LogHelper() {}

    public static void logConcat(String first, String second, String third, String tag) {
        LogUtils.logJoined(first, second, third, tag);
    }

    public static void logJoined(String first, Object second, String third, String tag) {
        LogUtils.logJoined(first, String.valueOf(second), third, tag);
    }

    public static void logMessage(String first, String second, String third, String tag) {
        LogUtils.logJoined(first, second, third, tag);
    }
}
