package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.PaintingApplication;

/**
 * Hands the helpers that have no context of their own the application context.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return PaintingApplication.getInstance();
    }
}
