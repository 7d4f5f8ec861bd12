/*
 * Keeps named parameter values in a LinkedHashMap of name to value list, so names stay in
 * first-insertion order and repeated puts append. With ignoreCase, key() resolves a name to the
 * spelling already stored.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Named parameters held as they were given, several values per name, in the order the names came;
 * with ignoreCase, names that differ only in case are one name.
 */
public class StringValues implements ParameterBuilder {
    public final boolean ignoreCase;
    private final Map<String, List<String>> values;

    public StringValues(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        this.values = new LinkedHashMap<>();
    }

    @Override
    public Set<Map.Entry<String, List<String>>> entries() {
        return Collections.unmodifiableMap(values).entrySet();
    }

    @Override
    public List<String> getValues(String name) {
        return values.get(key(name));
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public Set<String> names() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public void clear() {
        values.clear();
    }

    /**
     * A linear scan over stored names; without a case-insensitive match, or when ignoreCase is
     * false, the name is returned as given.
     */
    private String key(String name) {
        if (ignoreCase) {
            for (String k : values.keySet()) {
                if (k.equalsIgnoreCase(name)) {
                    return k;
                }
            }
        }
        return name;
    }

    @Override
    public void putValues(String name, Iterable<String> newValues) {
        List<String> list = values.get(key(name));
        // E.g. with ignoreCase, putting "Accept"=[a] then "ACCEPT"=[b] finds "Accept" and gives
        // [a, b]; an empty iterable still records the name with an empty list.
        if (list == null) {
            list = new ArrayList<>();
            values.put(name, list);
        }
        for (String value : newValues) {
            list.add(value);
        }
    }
}
