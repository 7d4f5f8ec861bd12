// Stand-in for the BidMachine SDK class io.bidmachine.rendering.internal.view.e: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.rendering.internal.view;

import android.util.Log;

public class e {
    private static final String TAG = "BidMachine SDK";

    public static void e(e view) {
        Log.d(TAG, "e.e(" + String.valueOf(view) + ")");
    }
}
