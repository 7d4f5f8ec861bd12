package com.ixvonix.lib;

/**
 * Supplies a value each time it is asked, such as a new empty collection for a multimap key.
 */
public interface ValueSupplier {
    Object get();
}
