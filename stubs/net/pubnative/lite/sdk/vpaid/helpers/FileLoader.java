// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.vpaid.helpers.FileLoader: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package net.pubnative.lite.sdk.vpaid.helpers;

import android.util.Log;

public class FileLoader {
    private static final String TAG = "PubNative HyBid SDK";

    public static void a(FileLoader loader) {
        Log.d(TAG, "FileLoader.a(" + String.valueOf(loader) + ")");
    }
}
