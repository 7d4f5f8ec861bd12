package com.ixvonix.lib;

import android.content.SharedPreferences;

/**
 * Counts the shows of an ad place ("ad_coin_bonus", ...) in "misc_prefs": the key holds the number
 * of shows so far.
 */
public final class AdImpressionCounter {
    private AdImpressionCounter() {}

    public static void record(String key) {
        SharedPreferences prefs = PrefsUtils.getPrefs();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
