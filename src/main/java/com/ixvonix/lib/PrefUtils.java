/*
 * Wraps the "misc_prefs" file with typed getters and setters. Each call opens the file through the
 * application context. The overloads without a context use the running application. Every write
 * uses apply, so the new value is visible in memory at once and reaches disk later.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.norsalix.art.PaintingApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's preferences ("misc_prefs", on the application context). The calls without a context
 * use the running application.
 */
public final class PrefUtils {
    public static final String PREFS_NAME = "misc_prefs";

    private PrefUtils() {}

    public static SharedPreferences getPreferences(Context context) {
        // When the application context is null, the given context opens the same named file
        // instead.
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static SharedPreferences appPreferences() {
        // Every overload without a context comes through here.
        return getPreferences(PaintingApplication.getInstance());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return appPreferences().getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The default comes before the key here, unlike getBoolean. PreferenceHelper.getInt uses the
     * same order.
     */
    public static int getInt(Context context, int defaultValue, String key) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, int value, String key) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putInt(int value, String key) {
        appPreferences().edit().putInt(key, value).apply();
    }

    /**
     * The arguments run value, context, then key.
     */
    public static void putLong(long value, Context context, String key) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        // Returns null when the key is absent.
        return appPreferences().getString(key, null);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putString(String key, String value) {
        appPreferences().edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /** A modifiable copy of the stored set (empty when none is stored). */
    public static HashSet<String> getStringSet(Context context, String key) {
        return getStringSet(getPreferences(context), key);
    }

    /** A modifiable copy of the stored set (empty when none is stored). */
    public static HashSet<String> getStringSet(SharedPreferences preferences, String key) {
        // Copying lets the caller add or remove entries without touching the set SharedPreferences
        // hands out. A missing key yields a fresh empty set, not null.
        Set<String> stored = preferences.getStringSet(key, null);
        return stored == null ? new HashSet<>() : new HashSet<>(stored);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        // A copy: SharedPreferences must not keep the caller's set, which the caller goes on changing.
        getPreferences(context).edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    /**
     * Same as getStringSet, including the copy.
     */
    public static HashSet<String> loadStringSet(Context context, String key) {
        return getStringSet(context, key);
    }

    /**
     * Same as putStringSet, so the stored set is a copy of value.
     */
    public static void saveStringSet(Context context, String key, HashSet<String> value) {
        putStringSet(context, key, value);
    }
}
