package com.ixvonix.lib;

/**
 * String helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
