package com.ixvonix.lib;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collection helpers: a size hint for a new list, membership in a possibly-null list, and a set.
 */
public final class IterableUtils {
    private IterableUtils() {}

    /** The iterable's size when it is a collection, else the given default. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** Whether the list (null counts as empty) holds the element. */
    public static boolean contains(List<?> list, Object element) {
        return list != null && list.contains(element);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        Set<T> set = new HashSet<>();
        for (T t : iterable) set.add(t);
        return set;
    }
}
