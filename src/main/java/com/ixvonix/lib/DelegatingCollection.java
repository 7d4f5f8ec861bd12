package com.ixvonix.lib;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A read-only collection over another one: size and membership come from the delegate, and the
 * subclass gives the iterator. Changing it is not supported.
 */
public abstract class DelegatingCollection<E> extends AbstractCollection<E> implements KMappedMarker {
    private final Collection<? extends E> delegate;

    protected DelegatingCollection(Collection<? extends E> delegate) {
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public boolean contains(Object element) {
        return this.delegate.contains(element);
    }
}
