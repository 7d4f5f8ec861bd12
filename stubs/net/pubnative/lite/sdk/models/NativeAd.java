// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.models.NativeAd: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.models;

import android.util.Log;
import android.view.View;

public class NativeAd {
    private static final String TAG = "PubNative HyBid SDK";

    public void onNativeClick(View view) {
        Log.d(TAG, "NativeAd.onNativeClick(" + String.valueOf(view) + ")");
    }
}
