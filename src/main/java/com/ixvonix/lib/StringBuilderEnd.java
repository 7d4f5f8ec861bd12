package com.ixvonix.lib;

/**
 * Ends a data-class toString: appends the last value and the closing character.
 */
public final class StringBuilderEnd {
    private StringBuilderEnd() {
    }

    public static String finish(StringBuilder builder, Object last, char close) {
        builder.append(last);
        builder.append(close);
        return builder.toString();
    }
}
