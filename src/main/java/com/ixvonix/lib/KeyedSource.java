/*
 * Supplies items through an iterator and derives a key for each item.
 */
package com.ixvonix.lib;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public interface KeyedSource<T, K> {

  K keyOf(T item);

  @NotNull
  Iterator<T> sourceIterator();

}
