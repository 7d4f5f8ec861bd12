package com.ixvonix.lib;

/** Argument checks for sizes handed to collection builders. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** A count may be zero but never negative. */
    public static int validateCount(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
