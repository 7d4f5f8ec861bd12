// Stand-in for the ironSource SDK class com.ironsource.sdk.controller.v: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.ironsource.sdk.controller;

import android.util.Log;

public class v {
    private static final String TAG = "ironSource SDK";

    public static void c(v controller, com.ironsource.ob event) {
        Log.d(TAG, "v.c(" + String.valueOf(controller) + ", " + String.valueOf(event) + ")");
    }
}
