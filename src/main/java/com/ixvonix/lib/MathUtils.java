package com.ixvonix.lib;

/** Rounds a pixel size to the nearest whole pixel (halves up), as Kotlin's roundToInt does. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
