package com.ixvonix.lib;

import java.util.Map;

/**
 * A map that wraps another map and answers a missing key with a computed default.
 */
public interface DefaultingMap<K, V> extends Map<K, V> {
    /** The wrapped map. */
    Map<K, V> getMap();

    /** The value stored under the key, or the default computed for it when the key is missing. */
    V getOrCompute(K key);
}
