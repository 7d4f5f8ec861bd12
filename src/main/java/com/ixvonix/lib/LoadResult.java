package com.ixvonix.lib;

/**
 * The outcome of a load: its status, the data on success, and the error message on failure.
 */
public final class LoadResult<T> {
    public final LoadStatus status;
    public final T data;
    public final String message;

    public LoadResult(LoadStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
