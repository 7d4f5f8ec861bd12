// Stand-in for the Smaato SDK class com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.util.Log;

public class MraidInteractor {
    private static final String TAG = "Smaato SDK";

    public static void p(String command, MraidInteractor.Callback callback) {
        Log.d(TAG, "MraidInteractor.p(" + String.valueOf(command) + ", " + String.valueOf(callback) + ")");
    }

    /** The interactor's callback type. */
    public interface Callback {
    }
}
