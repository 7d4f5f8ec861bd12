// Stand-in for the BidMachine SDK class io.bidmachine.media3.exoplayer.dash.DashMediaSource: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.exoplayer.dash;

import android.util.Log;

public class DashMediaSource {
    private static final String TAG = "BidMachine SDK";

    public static void b(DashMediaSource source) {
        Log.d(TAG, "DashMediaSource.b(" + String.valueOf(source) + ")");
    }
}
