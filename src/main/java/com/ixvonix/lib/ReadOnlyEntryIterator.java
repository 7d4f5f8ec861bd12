/*
 * Wraps a map-entry iterator so each returned entry is a ReadOnlyEntry and remove is refused with
 * UnsupportedOperationException; KMappedMarker marks it as a Kotlin read-only iterator.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReadOnlyEntryIterator implements Iterator, KMappedMarker {
  @Override
  @NotNull
  public Map.Entry next() {
    Object e = this.itr.next();
    return new ReadOnlyEntry<>((Map.Entry) e);
  }

  @Override
  public boolean hasNext() {
    return this.delegate.hasNext();
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  private final Iterator delegate;
  public final Iterator itr;

  public ReadOnlyEntryIterator(Iterator itr) {
    super();
    this.itr = itr;
    // Both fields hold the same iterator, so hasNext and next look at one cursor.
    this.delegate = itr;
  }
}
