/*
 * Read-only Set view of map entries: iteration hands out entries through ReadOnlyEntryIterator,
 * and membership checks pass to the wrapped set through DelegatingCollection.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ReadOnlyEntrySet<K, V> extends DelegatingCollection<Map.Entry<? extends K, ? extends V>> implements Set<Map.Entry<? extends K, ? extends V>> {

  @NotNull
  private final Set<Map.Entry<K, V>> delegate;

  @Override
  @NotNull
  public Iterator<Map.Entry<? extends K, ? extends V>> iterator() {
    final Iterator itr = this.delegate.iterator();
    return new ReadOnlyEntryIterator(itr);
  }

  /**
   * Overload picked at compile time for Map.Entry arguments; contains(Object) reaches it only
   * after its instanceof check.
   */
  public boolean contains(Map.Entry<?, ?> element) {
    return super.contains(element);
  }

  @Override
  public final boolean contains(Object element) {
    // Any non-entry, including null, answers false without consulting the wrapped set.
    return element instanceof Map.Entry ? this.contains((Map.Entry) element) : false;
  }

  public ReadOnlyEntrySet(@NotNull Set<? extends Map.Entry<? extends K, ? extends V>> delegate) {
    super(delegate);
    // Same set as the one passed to super, cast to a concrete entry type for iterator; the cast is
    // unchecked and has no runtime effect.
    this.delegate = (Set<Map.Entry<K, V>>) (Set) delegate;
  }

}
