package com.ixvonix.lib;

/**
 * Takes values under a name, several per name.
 */
public interface MultiValueBuilder {
    /** Adds the values under the name, after any it already holds. */
    void putValues(String name, Iterable<String> values);
}
