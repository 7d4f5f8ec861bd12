// Stand-in for the BidMachine SDK class io.bidmachine.rendering.ad.fullscreen.FullScreenAd: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.rendering.ad.fullscreen;

import android.util.Log;

public class FullScreenAd {
    private static final String TAG = "BidMachine SDK";

    public static void l(FullScreenAd ad) {
        Log.d(TAG, "FullScreenAd.l(" + String.valueOf(ad) + ")");
    }

    public static void j(FullScreenAd ad) {
        Log.d(TAG, "FullScreenAd.j(" + String.valueOf(ad) + ")");
    }
}
