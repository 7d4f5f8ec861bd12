package com.ixvonix.lib

/**
 * Where a load stands: done with data, failed, still running, or (task lists) its config is in
 * with the first page. Callers read the ordinal too: 0 done, 1 failed, 2 loading.
 */
enum class LoadStatus {
    SUCCESS, ERROR, LOADING, CONFIG_DONE
}
