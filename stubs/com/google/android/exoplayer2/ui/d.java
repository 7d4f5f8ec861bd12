// Stand-in for the ExoPlayer UI (an R8-named class of exoplayer-ui) class com.google.android.exoplayer2.ui.d: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.google.android.exoplayer2.ui;

import android.util.Log;

public class d {
    private static final String TAG = "ExoPlayer UI";

    public static void a(d target) {
        Log.d(TAG, "d.a(" + String.valueOf(target) + ")");
    }
}
