/*
 * Static pass-throughs to PrefUtils for booleans, string sets and strings; nothing is added here,
 * so defaults, nulls and storage are handled by PrefUtils.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's preferences ("misc_prefs") as some screens reach them; see PrefUtils.
 */
public final class PrefsHelper {
    private PrefsHelper() {}

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PrefUtils.getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefUtils.putBoolean(context, key, value);
    }

    /**
     * Reads from the preferences object the caller passes, which need not be "misc_prefs".
     */
    public static Set<String> getStringSet(SharedPreferences preferences, String key) {
        return PrefUtils.getStringSet(preferences, key);
    }

    public static void putString(String key, String value) {
        PrefUtils.putString(key, value);
    }
}
