// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.views.cta.HyBidCTAView: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.views.cta;

import android.util.Log;
import android.view.View;

public class HyBidCTAView {
    private static final String TAG = "PubNative HyBid SDK";

    public static void a(HyBidCTAView ctaView, View view) {
        Log.d(TAG, "HyBidCTAView.a(" + String.valueOf(ctaView) + ", " + String.valueOf(view) + ")");
    }
}
