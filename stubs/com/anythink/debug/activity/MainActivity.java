// Stand-in for the AnyThink SDK class com.anythink.debug.activity.MainActivity: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.anythink.debug.activity;

import android.util.Log;
import kotlin.jvm.functions.Function1;
import android.view.View;

public class MainActivity {
    private static final String TAG = "AnyThink SDK";

    public static void i(Function1<?, ?> action, View view) {
        Log.d(TAG, "MainActivity.i(" + String.valueOf(action) + ", " + String.valueOf(view) + ")");
    }
}
