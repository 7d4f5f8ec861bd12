package com.ixvonix.lib;

import android.os.Build;

/**
 * Media helpers: the platform level the media classes test against, and the short keys their
 * fields are stored under.
 */
public final class MediaUtil {
    /** The device's API level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    /** The key of field number {@code field}: the number written in base 36. */
    public static String toFieldKey(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
