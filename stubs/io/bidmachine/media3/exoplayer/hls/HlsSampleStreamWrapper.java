// Stand-in for the BidMachine SDK class io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.exoplayer.hls;

import android.util.Log;

public class HlsSampleStreamWrapper {
    private static final String TAG = "BidMachine SDK";

    public static void b(HlsSampleStreamWrapper wrapper) {
        Log.d(TAG, "HlsSampleStreamWrapper.b(" + String.valueOf(wrapper) + ")");
    }
}
