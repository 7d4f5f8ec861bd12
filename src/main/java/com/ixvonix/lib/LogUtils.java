/*
 * Every method ends in d, which writes one debug line; the other names only forward to it.
 */
package com.ixvonix.lib;

import android.util.Log;

/**
 * Debug logging (android.util.Log). logConcat/logJoined write the three parts joined, under the
 * tag given last.
 */
public final class LogUtils {
    private LogUtils() {}

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text null.
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void log(String first, String second, String third, String tag) {
        logJoined(first, second, third, tag);
    }

    public static void logConcat(String first, String second, String third, String tag) {
        logJoined(first, second, third, tag);
    }

    public static void logJoined(String first, String second, String third, String tag) {
        // Parts are joined with no separator: a, b, c logs abc, and a null part shows as null.
        d(tag, first + second + third);
    }
}
