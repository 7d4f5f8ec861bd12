// Stand-in for the Vungle (Liftoff) SDK class com.vungle.ads.BannerAd$adPlayCallback$1: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.vungle.ads;

import android.util.Log;

public class BannerAd$adPlayCallback$1 {
    private static final String TAG = "Vungle";

    public static void d(BannerAd ad) {
        Log.d(TAG, "BannerAd$adPlayCallback$1.d(" + String.valueOf(ad) + ")");
    }
}
