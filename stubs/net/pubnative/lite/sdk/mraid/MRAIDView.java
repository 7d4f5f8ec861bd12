// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.mraid.MRAIDView: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.mraid;

import android.util.Log;
import android.view.View;

public class MRAIDView {
    private static final String TAG = "PubNative HyBid SDK";

    public void fireStateChangeEvent() {
        Log.d(TAG, "MRAIDView.fireStateChangeEvent()");
    }

    public static void b(MRAIDView mraidView, View view) {
        Log.d(TAG, "MRAIDView.b(" + String.valueOf(mraidView) + ", " + String.valueOf(view) + ")");
    }
}
