// Stand-in for the Smaato SDK class com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.core.appbgdetection;

import android.util.Log;

public class AppBackgroundAwareHandler {
    private static final String TAG = "Smaato SDK";

    public static void b(AppBackgroundAwareHandler handler) {
        Log.d(TAG, "AppBackgroundAwareHandler.b(" + String.valueOf(handler) + ")");
    }
}
