// Stand-in for the BidMachine SDK class io.bidmachine.media3.ui.b: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.ui;

import android.util.Log;
import android.view.View;

public class b {
    private static final String TAG = "BidMachine SDK";

    public static void k(b target, View view) {
        Log.d(TAG, "b.k(" + String.valueOf(target) + ", " + String.valueOf(view) + ")");
    }
}
