/*
 * Holds a value that an initializer computes on first request and that threads share, with the
 * first result to be published winning. getValue reads the volatile field and runs the initializer
 * only if the field is still unset. It then publishes the result with a compare-and-set through
 * VALUE_UPDATER, which must name the field t.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.InitializedLazyImpl;
import kotlin.UNINITIALIZED_VALUE;

public final class AtomicLazy<T> implements Lazy<T>, Serializable {
	// Updates the field "t" by name.
	public static final AtomicReferenceFieldUpdater<AtomicLazy, Object> VALUE_UPDATER =
			AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "t");

	@Nullable
	public volatile Function0<? extends T> initializer;
	@Nullable
	public volatile Object t;

	public AtomicLazy(@NotNull Function0<? extends T> initializer) {
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		this.initializer = initializer;
		this.t = UNINITIALIZED_VALUE.INSTANCE;
	}

	@Override
	public final T getValue() {
		Object current = this.t;
		UNINITIALIZED_VALUE undefined = UNINITIALIZED_VALUE.INSTANCE;
		if (current != undefined) {
			//noinspection unchecked
			return (T) current;
		}
		Function0<? extends T> init = this.initializer;
		if (init != null) {
			// Several threads may run the initializer at the same time; a thread that loses the
			// race throws away its own result.
			T invoke = init.invoke();
			// Only the thread that publishes its value drops the initializer.
			do {
				if (VALUE_UPDATER.compareAndSet(this, undefined, invoke)) {
					initializer = null;
					return invoke;
				}
			} while (VALUE_UPDATER.get(this) == undefined);
		}
		return (T) t;
	}

	@Override
	public final boolean isInitialized() {
		return t != UNINITIALIZED_VALUE.INSTANCE;
	}

	@Override
	@NotNull
	public final String toString() {
		return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
	}

	/**
	 * Serializes as an already initialized lazy, so writing this object forces initialization
	 * first.
	 */
	private final Object writeReplace() {
		return new InitializedLazyImpl<>(this.getValue());
	}
}
