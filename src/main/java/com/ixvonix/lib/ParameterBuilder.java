package com.ixvonix.lib;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A changeable set of named parameters, several values per name.
 */
public interface ParameterBuilder extends MultiValueBuilder {
    Set<Map.Entry<String, List<String>>> entries();

    /** The values under the name, or null when the name has none. */
    List<String> getValues(String name);

    boolean isEmpty();

    Set<String> names();

    void clear();
}
