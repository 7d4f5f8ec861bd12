package com.ixvonix.lib;

/**
 * Starts a string builder with its first text, as the compiled toString of a data class does.
 */
public final class StringBuilderStart {
    private StringBuilderStart() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
