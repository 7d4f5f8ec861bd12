// Stand-in for the BidMachine SDK class io.bidmachine.rendering.internal.adform.html.a: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.rendering.internal.adform.html;

import android.util.Log;

public class a {
    private static final String TAG = "BidMachine SDK";

    public static void n(a adForm) {
        Log.d(TAG, "a.n(" + String.valueOf(adForm) + ")");
    }
}
