// Stand-in for the InMobi SDK class com.inmobi.media.u7: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.inmobi.media;

import android.util.Log;
import android.view.View;

public class u7 {
    private static final String TAG = "InMobi SDK";

    public static void a(u7 target, View view) {
        Log.d(TAG, "u7.a(" + String.valueOf(target) + ", " + String.valueOf(view) + ")");
    }
}
