package com.ixvonix.lib

/**
 * The state of a load: done with data, failed, still running, or (paged lists) the list is
 * configured and its first page is in.
 */
enum class LoadStatus {
    SUCCESS, ERROR, LOADING, CONFIG_DONE
}
