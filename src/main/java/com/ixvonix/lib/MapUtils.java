package com.ixvonix.lib;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small map helpers: a Bundle of two strings, and an unmodifiable view of a map.
 */
public final class MapUtils {
    private MapUtils() {}

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static <K, V> Map<K, V> toUnmodifiable(HashMap<K, V> map) {
        return Collections.unmodifiableMap(map);
    }
}
