// Stand-in for the AnyThink SDK class com.anythink.debug.view.FoldListView: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package com.anythink.debug.view;

import android.util.Log;
import android.view.View;

public class FoldListView {
    private static final String TAG = "AnyThink SDK";

    public static void c(FoldListView listView, View view) {
        Log.d(TAG, "FoldListView.c(" + String.valueOf(listView) + ", " + String.valueOf(view) + ")");
    }
}
