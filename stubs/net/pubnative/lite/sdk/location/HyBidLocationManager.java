// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.location.HyBidLocationManager: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.location;

import android.util.Log;

public class HyBidLocationManager {
    private static final String TAG = "PubNative HyBid SDK";

    public static void c(HyBidLocationManager manager) {
        Log.d(TAG, "HyBidLocationManager.c(" + String.valueOf(manager) + ")");
    }
}
