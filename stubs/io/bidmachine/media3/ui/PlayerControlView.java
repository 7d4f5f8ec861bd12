// Stand-in for the BidMachine SDK class io.bidmachine.media3.ui.PlayerControlView: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.ui;

import android.util.Log;
import android.view.View;

public class PlayerControlView {
    private static final String TAG = "BidMachine SDK";

    public static void a(PlayerControlView controlView, View view) {
        Log.d(TAG, "PlayerControlView.a(" + String.valueOf(controlView) + ", " + String.valueOf(view) + ")");
    }

    /** A listener of the control view. */
    public static final class b {
        public static void f(b listener, View view) {
            Log.d(TAG, "PlayerControlView.b.f(" + listener + ", " + view + ")");
        }
    }

    /** An adapter of the control view. */
    public static final class e {
        public static void a(e adapter, View view) {
            Log.d(TAG, "PlayerControlView.e.a(" + adapter + ", " + view + ")");
        }
    }
}
