/*
 * Builds an Android Bundle holding one string under one key; create does the work, and of and
 * bundleOf only forward to it, so all three give the same result.
 */
package com.ixvonix.lib;

import android.os.Bundle;

/**
 * A Bundle holding one string (event parameters).
 */
public final class BundleFactory {
    private BundleFactory() {}

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle of(String key, String value) {
        return create(key, value);
    }

    public static Bundle bundleOf(String key, String value) {
        return create(key, value);
    }
}
