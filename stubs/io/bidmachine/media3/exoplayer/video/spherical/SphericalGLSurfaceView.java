// Stand-in for the BidMachine SDK class io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.exoplayer.video.spherical;

import android.util.Log;

public class SphericalGLSurfaceView {
    private static final String TAG = "BidMachine SDK";

    public static void a(SphericalGLSurfaceView view) {
        Log.d(TAG, "SphericalGLSurfaceView.a(" + String.valueOf(view) + ")");
    }
}
