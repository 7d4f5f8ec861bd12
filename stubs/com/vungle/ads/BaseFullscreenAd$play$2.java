// Stand-in for the Vungle (Liftoff) SDK class com.vungle.ads.BaseFullscreenAd$play$2: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.vungle.ads;

import android.util.Log;

public class BaseFullscreenAd$play$2 {
    private static final String TAG = "Vungle";

    public static void g(BaseFullscreenAd ad) {
        Log.d(TAG, "BaseFullscreenAd$play$2.g(" + String.valueOf(ad) + ")");
    }

    public static void a(BaseFullscreenAd ad) {
        Log.d(TAG, "BaseFullscreenAd$play$2.a(" + String.valueOf(ad) + ")");
    }
}
