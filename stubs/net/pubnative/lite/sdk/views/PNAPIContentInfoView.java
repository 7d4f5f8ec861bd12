// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.views.PNAPIContentInfoView: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.views;

import android.util.Log;
import android.view.View;

public class PNAPIContentInfoView {
    private static final String TAG = "PubNative HyBid SDK";

    public void closeLayout() {
        Log.d(TAG, "PNAPIContentInfoView.closeLayout()");
    }

    public static void a(PNAPIContentInfoView infoView, View view) {
        Log.d(TAG, "PNAPIContentInfoView.a(" + String.valueOf(infoView) + ", " + String.valueOf(view) + ")");
    }

    public static void b(PNAPIContentInfoView infoView, View view) {
        Log.d(TAG, "PNAPIContentInfoView.b(" + String.valueOf(infoView) + ", " + String.valueOf(view) + ")");
    }
}
