package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

/** Kotlin's index checks for indexed loops (forEachIndexed and the like). */
public final class IndexUtils {
    private IndexUtils() {}

    /** An index passed Int.MAX_VALUE: throws Kotlin's ArithmeticException("Index overflow has happened."). */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
