// Stand-in for the BidMachine SDK class io.bidmachine.media3.ui.LegacyPlayerControlView: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.ui;

import android.util.Log;

public class LegacyPlayerControlView {
    private static final String TAG = "BidMachine SDK";

    public void hide() {
        Log.d(TAG, "LegacyPlayerControlView.hide()");
    }
}
