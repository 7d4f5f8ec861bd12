// Stand-in for the Smaato SDK class com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.core.openmeasurement;

import android.util.Log;
import android.view.View;

public class OMVideoViewabilityTracker {
    private static final String TAG = "Smaato SDK";

    public static void a(View view) {
        Log.d(TAG, "OMVideoViewabilityTracker.a(" + String.valueOf(view) + ")");
    }
}
