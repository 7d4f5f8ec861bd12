// Stand-in for the BidMachine SDK class io.bidmachine.media3.exoplayer.a: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.exoplayer;

import android.util.Log;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;

public class a {
    private static final String TAG = "BidMachine SDK";

    public static void A(Object playbackInfo, Player.Listener listener) {
        Log.d(TAG, "a.A(" + String.valueOf(playbackInfo) + ", " + String.valueOf(listener) + ")");
    }

    public static void v(MediaMetadata metadata, Player.Listener listener) {
        Log.d(TAG, "a.v(" + String.valueOf(metadata) + ", " + String.valueOf(listener) + ")");
    }
}
