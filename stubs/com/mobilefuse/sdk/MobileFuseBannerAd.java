// Stand-in for the MobileFuse SDK class com.mobilefuse.sdk.MobileFuseBannerAd: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.mobilefuse.sdk;

import android.util.Log;

public class MobileFuseBannerAd {
    private static final String TAG = "MobileFuse SDK";

    public static void b(MobileFuseBannerAd ad) {
        Log.d(TAG, "MobileFuseBannerAd.b(" + String.valueOf(ad) + ")");
    }
}
