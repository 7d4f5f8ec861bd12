/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer and passes each changed value to
 * that function. equals and hashCode come from the wrapped function, so anything that compares
 * observers by equals treats two wrappers around the same function as the same observer.
 */
package com.norsalix.art.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionObserver implements Observer, FunctionAdapter {

	public final Function1 function;

	@Override
	public final boolean equals(@Nullable Object other) {
		boolean equal;
		// Any other Observer that is also a FunctionAdapter can be equal, even if it is not a
		// FunctionObserver, as long as its delegate matches.
		if (other instanceof Observer && other instanceof FunctionAdapter) {
			equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
		} else {
			equal = false;
		}

		return equal;
	}

	@Override
	public final int hashCode() {
		return this.getFunctionDelegate().hashCode();
	}

	public FunctionObserver(Function1 function) {
		this.function = function;
	}

	@Override
	@NotNull
	public final Function<?> getFunctionDelegate() {
		return function;
	}

	@Override
	public final void onChanged(Object value) {
		// The function's return value is discarded.
		function.invoke(value);
	}
}
