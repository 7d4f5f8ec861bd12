// Stand-in for the BidMachine SDK class io.bidmachine.rendering.internal.adform.video.a: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.rendering.internal.adform.video;

import android.util.Log;

public class a {
    private static final String TAG = "BidMachine SDK";

    public static void w(a adForm) {
        Log.d(TAG, "a.w(" + String.valueOf(adForm) + ")");
    }

    public static void t(a adForm) {
        Log.d(TAG, "a.t(" + String.valueOf(adForm) + ")");
    }
}
