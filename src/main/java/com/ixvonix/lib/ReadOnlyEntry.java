package com.ixvonix.lib;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

/** A map entry that shows the key and value of another entry and refuses to be changed. */
public final class ReadOnlyEntry<K, V> implements Map.Entry<K, V>, KMappedMarker {
    private final Map.Entry<K, V> delegate;

    public ReadOnlyEntry(Map.Entry<K, V> delegate) {
        this.delegate = delegate;
    }

    @Override
    public K getKey() {
        return this.delegate.getKey();
    }

    @Override
    public V getValue() {
        return this.delegate.getValue();
    }

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
