package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A fixed map of names to their values, built once.
 */
public final class MultiValueMap {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    /** Adds the values under the name while the map is being built. */
    void append(String name, List<String> more) {
        List<String> list = values.get(name);
        if (list == null) {
            list = new ArrayList<>();
            values.put(name, list);
        }
        list.addAll(more);
    }

    public Set<Map.Entry<String, List<String>>> getEntries() {
        return Collections.unmodifiableMap(values).entrySet();
    }
}
