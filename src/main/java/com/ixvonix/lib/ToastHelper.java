/*
 * Every entry point, static or on Companion, ends in Companion.makeText with a CharSequence.
 * Resource ids become text first through the passed context's getText. makeToast and show are
 * other names for that same call.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts, on the application context so a toast outlives the screen that shows it.
 * The screens call it statically, through Companion or through instance; callers show the toast.
 */
public final class ToastHelper {
    /** Toast.LENGTH_SHORT, the duration most callers pass. */
    public static final int DEFAULT_FLAG = Toast.LENGTH_SHORT;
    public static final int INIT_TOKEN = 0;
    public static final int style = 0;
    public static final int $r8$clinit = 0;

    public static final Companion Companion = new Companion();
    /**
     * The same object as Companion, so callers using either name reach the same methods.
     */
    public static final Companion instance = Companion;

    private ToastHelper() {}

    public static Toast makeText(Context context, int resId, int duration) {
        return Companion.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Companion.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Companion.makeText(context, resId, duration);
    }

    /**
     * Despite its name, this only builds the toast; nothing is displayed until the caller calls
     * show on it.
     */
    public static Toast show(Context context, int resId, int duration) {
        return Companion.makeText(context, resId, duration);
    }

    public static final class Companion {
        private Companion() {}

        public Toast makeText(Context context, int resId, int duration) {
            // The resource is resolved against the caller's context before the application context
            // is chosen.
            return makeText(context, context.getText(resId), duration);
        }

        public Toast makeText(Context context, CharSequence text, int duration) {
            Context app = context.getApplicationContext();
            // Falls back to the passed context when getApplicationContext returns null.
            return Toast.makeText(app != null ? app : context, text, duration);
        }

        public Toast makeToast(Context context, int resId, int duration) {
            return makeText(context, resId, duration);
        }

        public Toast show(Context context, int resId, int duration) {
            return makeText(context, resId, duration);
        }
    }
}
