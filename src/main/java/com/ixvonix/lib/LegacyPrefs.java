package com.ixvonix.lib;

/**
 * The app's preferences ("misc_prefs") written without a context, on the running application.
 */
public final class LegacyPrefs {
    private LegacyPrefs() {}

    public static void putBoolean(String key, boolean value) {
        PrefUtils.appPreferences().edit().putBoolean(key, value).apply();
    }
}
