package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Lays out a dialog's window over the whole screen on a transparent background, so the dialog's
 * own layout draws its card and dimmed area. The calls pass the gravity with a default mask: bit 1
 * set means the default, centred.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setup(int gravity, Window window, int defaults) {
        if ((defaults & 1) != 0) {
            gravity = Gravity.CENTER;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(gravity);
    }

    public static void configure(int gravity, Window window, int defaults) {
        setup(gravity, window, defaults);
    }
}
