package com.ixvonix.lib;

/**
 * Joins texts in order into one string.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
