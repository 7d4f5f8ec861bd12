package com.ixvonix.lib;

import java.util.Arrays;

/**
 * String formatting as Kotlin's String.format(format, *args) compiles: the first count
 * arguments fill the format (the last argument is the source text of the call, kept by the
 * compiler for messages and not used).
 */
public final class FormatUtils {
    private FormatUtils() {}

    public static String format(Object[] args, int count, String format, String source) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
