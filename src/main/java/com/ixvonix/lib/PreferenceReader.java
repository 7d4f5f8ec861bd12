package com.ixvonix.lib;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Reads a string set from preferences as a copy; an absent key reads as an empty set. */
public final class PreferenceReader {
    private PreferenceReader() {
    }

    public static Set<String> readStringSet(SharedPreferences prefs, String key) {
        Set<String> saved = prefs.getStringSet(key, null);
        return saved == null ? new HashSet<>() : new HashSet<>(saved);
    }

    public static Set<String> getStringSet(SharedPreferences prefs, String key) {
        return readStringSet(prefs, key);
    }
}
