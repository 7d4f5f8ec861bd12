package com.norsalix.art.activity

/** Casts a value of unknown type. */
object ObjectUtil {
    /** The value as T, or null when it is not one (for generic T only the erased type is checked). */
    @Suppress("UNCHECKED_CAST")
    fun <T> castValue(value: Any?): T? = try {
        value as T?
    } catch (e: ClassCastException) {
        null
    }
}
