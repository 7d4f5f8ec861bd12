// Stand-in for the BidMachine SDK class io.bidmachine.rendering.utils.UiUtils: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.rendering.utils;

import android.util.Log;
import android.view.View;

public class UiUtils {
    private static final String TAG = "BidMachine SDK";

    public static void c(View view) {
        Log.d(TAG, "UiUtils.c(" + String.valueOf(view) + ")");
    }
}
