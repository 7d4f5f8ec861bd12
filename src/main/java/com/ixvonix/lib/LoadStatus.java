package com.ixvonix.lib;

/**
 * Where a load stands: loaded, failed, or its config received.
 */
public enum LoadStatus {
    SUCCESS,
    ERROR,
    CONFIG_DONE
}
