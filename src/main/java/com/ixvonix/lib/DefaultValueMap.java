/*
 * Wraps a caller-supplied map and passes every standard Map operation straight to it. The only
 * addition is getOrCompute, which falls back to a factory function when a key is missing. The
 * wrapper keeps no state besides the map and the factory. Writes made through it and writes made
 * directly to the map are therefore seen by both. Equality, hash code and string form are all
 * those of the wrapped map.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultValueMap<K, V> implements DefaultingMap<K, V> {
    @NotNull
    public final Function1<K, V> defaultValueFactory;
    @NotNull
    public final Map<K, V> map;

    public DefaultValueMap(@NotNull Map<K, V> map, @NotNull Function1<? super K, ? extends V> function1Var) {
        // Intrinsics throws if either argument is null; the quoted names are the ones used in that
        // exception's message.
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(function1Var, "default");
        this.map = map;
        this.defaultValueFactory = (Function1<K, V>) function1Var;
    }

    @Override
    @NotNull
    public final Map<K, V> getMap() {
        return this.map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final V getOrCompute(K k) {
        V v = this.map.get(k);
        // The containsKey check tells a key mapped to null apart from an absent key. With
        // {a=null}, getOrCompute("a") returns null without calling the factory, while
        // getOrCompute("b") returns factory("b") and leaves the map unchanged.
        if (v == null && !this.map.containsKey(k)) {
            return (V) this.defaultValueFactory.invoke(k);
        }
        return v;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return this.map.entrySet();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Compares the wrapped map with obj, so the wrapper equals any Map with the same entries,
        // including the very map it wraps.
        return this.map.equals(obj);
    }

    @Override
    @Nullable
    public final V get(Object obj) {
        return this.map.get(obj);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Set<K> keySet() {
        return this.map.keySet();
    }

    @Override
    @Nullable
    public final V put(K k, V v) {
        return this.map.put(k, v);
    }

    @Override
    public final void putAll(@NotNull Map<? extends K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "from");
        this.map.putAll(map);
    }

    @Override
    @Nullable
    public final V remove(Object obj) {
        return this.map.remove(obj);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    @NotNull
    public final String toString() {
        return this.map.toString();
    }

    @Override
    public final Collection<V> values() {
        return this.map.values();
    }
}
