package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The event screens' counters and sets in "misc_prefs", through PreferenceStore so a read right
 * after a write sees it. The int setters take the value before the key.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static SharedPreferences getPrefs() {
        return PreferenceStore.getPrefs("misc_prefs");
    }

    public static int getInt(Context context, String key) {
        return PreferenceStore.getValue(key, 0, Integer.class, prefs(context));
    }

    public static void putInt(Context context, int value, String key) {
        PreferenceStore.putValue(key, value, prefs(context));
    }

    public static void putInt(int value, String key) {
        PreferenceStore.putMiscInt(value, key);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceStore.putValue(key, value, prefs(context));
    }

    /** A copy, so the caller may change it and put it back. */
    public static HashSet<String> getStringSet(Context context, String key) {
        return PreferenceStore.getStringSet(context, key);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        PreferenceStore.putStringSet(context, key, value);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }
}
