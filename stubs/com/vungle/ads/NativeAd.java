// Stand-in for the Vungle (Liftoff) SDK class com.vungle.ads.NativeAd: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.vungle.ads;

import android.util.Log;
import android.view.View;

public class NativeAd {
    private static final String TAG = "Vungle";

    public static void d(NativeAd ad, View view) {
        Log.d(TAG, "NativeAd.d(" + String.valueOf(ad) + ", " + String.valueOf(view) + ")");
    }
}
