// Stand-in for the BidMachine SDK class io.bidmachine.media3.exoplayer.source.b: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.exoplayer.source;

import android.util.Log;

public class b {
    private static final String TAG = "BidMachine SDK";

    public static void b(b source) {
        Log.d(TAG, "b.b(" + String.valueOf(source) + ")");
    }
}
