// Stand-in for the BidMachine SDK class io.bidmachine.rendering.internal.controller.e: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.rendering.internal.controller;

import android.util.Log;
import android.view.View;

public class e {
    private static final String TAG = "BidMachine SDK";

    public static void b(io.bidmachine.rendering.internal.adform.a adForm, View view) {
        Log.d(TAG, "e.b(" + String.valueOf(adForm) + ", " + String.valueOf(view) + ")");
    }
}
