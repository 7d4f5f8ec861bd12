package com.ixvonix.lib

/**
 * A loaded value with the state of its load (status SUCCESS carries the data, ERROR the message).
 */
class Resource<T>(
    @JvmField val status: LoadStatus,
    @JvmField val data: T?,
    @JvmField val message: String?
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(LoadStatus.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String?, data: T? = null): Resource<T> = Resource(LoadStatus.ERROR, data, message)

        @JvmStatic
        fun <T> loading(data: T? = null): Resource<T> = Resource(LoadStatus.LOADING, data, null)
    }
}
