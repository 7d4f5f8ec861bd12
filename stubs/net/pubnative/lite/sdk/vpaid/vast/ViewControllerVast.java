// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.vpaid.vast;

import android.util.Log;
import android.view.View;

public class ViewControllerVast {
    private static final String TAG = "PubNative HyBid SDK";

    public static void a(ViewControllerVast controller, View view) {
        Log.d(TAG, "ViewControllerVast.a(" + String.valueOf(controller) + ", " + String.valueOf(view) + ")");
    }
}
