package com.ixvonix.lib;

/**
 * Something that holds a view for others to reach.
 */
public interface ViewProvider {
}
