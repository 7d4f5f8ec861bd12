package com.ixvonix.lib;

import android.view.Window;

/**
 * The dialog window set-up of the user-picture preview and check-in reward dialogs, the same as
 * DialogWindows.configure: a plain background of the given colour, transparent by default (bit 0
 * of the defaults mask), so only the layout's own card shows.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setup(int backgroundColor, Window window, int defaults) {
        DialogWindows.configure(backgroundColor, window, defaults);
    }

    public static void configure(int backgroundColor, Window window, int defaults) {
        DialogWindows.configure(backgroundColor, window, defaults);
    }
}
