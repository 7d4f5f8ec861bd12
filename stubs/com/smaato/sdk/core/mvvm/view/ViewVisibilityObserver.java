// Stand-in for the Smaato SDK class com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.core.mvvm.view;

import android.util.Log;

public class ViewVisibilityObserver {
    private static final String TAG = "Smaato SDK";

    public static void c(ViewVisibilityObserver observer) {
        Log.d(TAG, "ViewVisibilityObserver.c(" + String.valueOf(observer) + ")");
    }
}
