package com.ixvonix.lib;

import android.content.Context;
import android.widget.Toast;

/**
 * The toasts of the sign-in and sync screens; made like ToastHelper's, on the application context.
 * Callers show the toast.
 */
public final class ToastUtils {
    public static final Companion Companion = new Companion();

    private ToastUtils() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return ToastHelper.makeText(context, resId, duration);
    }

    public static final class Companion {
        private Companion() {
        }

        public Toast makeText(Context context, CharSequence text, int duration) {
            return ToastHelper.makeText(context, text, duration);
        }

        public Toast makeText(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }
    }
}
