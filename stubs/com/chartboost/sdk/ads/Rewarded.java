// Stand-in for the Chartboost SDK class com.chartboost.sdk.ads.Rewarded: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.chartboost.sdk.ads;

import android.util.Log;

public class Rewarded {
    private static final String TAG = "Chartboost SDK";

    public static void a(boolean flag, Rewarded ad) {
        Log.d(TAG, "Rewarded.a(" + String.valueOf(flag) + ", " + String.valueOf(ad) + ")");
    }
}
