/*
 * Bundles two byte arrays into one value; both references are stored as given.
 */
package com.ixvonix.lib;

public final class ByteArrayPair {

    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
