/*
 * Static entry points to the app's preferences that keep no state of their own. Most calls forward
 * to PrefUtils. The context-free putBoolean and putLong instead edit the object that
 * getPreferences returns and apply the change there.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences ("misc_prefs"); the calls without a context use the running application.
 */
public final class Prefs {
    private Prefs() {
    }

    /**
     * Returns whatever PrefUtils.appPreferences gives; the context-free writers below edit this
     * same object.
     */
    public static SharedPreferences getPreferences() {
        return PrefUtils.appPreferences();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PrefUtils.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PrefUtils.getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value but no write result is reported.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefUtils.putBoolean(context, key, value);
    }

    /**
     * The value comes before the key here, in the order PrefUtils.putInt takes them.
     */
    public static void putInt(int value, String key) {
        PrefUtils.putInt(value, key);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /** A modifiable copy of the stored set (empty when none is stored). */
    public static java.util.HashSet<String> readStringSet(Context context, String key) {
        return PrefUtils.loadStringSet(context, key);
    }

    public static void writeStringSet(Context context, String key, java.util.HashSet<String> value) {
        PrefUtils.saveStringSet(context, key, value);
    }
}
