// Stand-in for the Vungle (Liftoff) SDK class com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.vungle.ads.internal;

import android.util.Log;

public class BannerAdImpl$adPlayCallback$1 {
    private static final String TAG = "Vungle";

    public static void a(BannerAdImpl ad) {
        Log.d(TAG, "BannerAdImpl$adPlayCallback$1.a(" + String.valueOf(ad) + ")");
    }

    public static void c(BannerAdImpl ad) {
        Log.d(TAG, "BannerAdImpl$adPlayCallback$1.c(" + String.valueOf(ad) + ")");
    }
}
