// Stand-in for the Smaato SDK class com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.core.mvvm.view;

import android.util.Log;
import android.view.View;

public class SmaatoSdkViewDelegate {
    private static final String TAG = "Smaato SDK";

    public static void b(SmaatoSdkViewDelegate delegate, View view) {
        Log.d(TAG, "SmaatoSdkViewDelegate.b(" + String.valueOf(delegate) + ", " + String.valueOf(view) + ")");
    }
}
