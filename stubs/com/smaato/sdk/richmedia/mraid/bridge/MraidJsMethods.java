// Stand-in for the Smaato SDK class com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.richmedia.mraid.bridge;

import android.util.Log;
import com.smaato.sdk.core.util.fi.BiConsumer;

public class MraidJsMethods {
    private static final String TAG = "Smaato SDK";

    public static void g(String method, BiConsumer<?, ?> callback) {
        Log.d(TAG, "MraidJsMethods.g(" + String.valueOf(method) + ", " + String.valueOf(callback) + ")");
    }
}
