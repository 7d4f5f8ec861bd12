package com.ixvonix.lib;

/**
 * Marks a media value object whose fields are kept under {@link MediaUtil#toFieldKey(int)} keys.
 */
public interface BundleConvertible {
}
