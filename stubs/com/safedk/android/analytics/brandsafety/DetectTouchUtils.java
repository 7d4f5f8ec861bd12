// Stand-in for SafeDK's DetectTouchUtils (com.safedk.android.analytics.brandsafety): the SDK
// can't be had here. The app reports each touch from dispatchTouchEvent / onTouch; the stand-in
// logs it and lets the event go on unchanged.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

import com.safedk.android.utils.Logger;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
        Logger.d("activityOnTouch " + sdkPackage + ": " + MotionEvent.actionToString(event.getAction()));
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
        Logger.d("viewOnTouch " + sdkPackage + " " + view.getClass().getSimpleName() + ": "
                + MotionEvent.actionToString(event.getAction()));
    }
}
