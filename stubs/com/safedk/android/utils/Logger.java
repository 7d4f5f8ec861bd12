// Stand-in for SafeDK's Logger (com.safedk.android.utils): the SDK can't be had here.
// The app calls Logger.d(String) before each startActivity; the line goes to Android's log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
