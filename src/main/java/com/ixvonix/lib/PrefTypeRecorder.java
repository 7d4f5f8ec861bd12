package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Records which kinds of the player's data changed since the last cloud sync (for example
 * "type_shared_preference" after a preference write), in "misc_prefs" under "prefChangedDataTypes".
 */
public final class PrefTypeRecorder {
    public static final String KEY = "prefChangedDataTypes";

    private PrefTypeRecorder() {
    }

    public static void record(Context context, String type) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Set<String> types = new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
        if (types.add(type)) {
            prefs.edit().putStringSet(KEY, types).apply();
        }
    }
}
