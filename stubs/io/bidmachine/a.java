// Stand-in for the BidMachine SDK class io.bidmachine.a: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine;

import android.util.Log;

public class a {
    private static final String TAG = "BidMachine SDK";

    public static void a(a target) {
        Log.d(TAG, "a.a(" + String.valueOf(target) + ")");
    }
}
