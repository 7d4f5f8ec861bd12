package com.norsalix.art.view;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.m81;
import com.ixvonix.lib.x81;
import com.ixvonix.lib.z90;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LiveData observer that forwards values to a wrapped function. equals and hashCode both derive
 * from a(), which returns that function.
 */
public final class FunctionObserver implements Observer, x81 {

	public final Function1 function;

	@Override
	public final boolean equals(@Nullable Object other) {
		boolean equal;
		if (other instanceof Observer && other instanceof x81) {
			equal = Intrinsics.a(this.a(), ((x81)other).a());
		} else {
			equal = false;
		}

		return equal;
	}

	@Override
	public final int hashCode() {
		return this.a().hashCode();
	}

	public FunctionObserver(z90 function) {
		this.function = function;
	}

	@Override
	@NotNull
	public final m81<?> a() {
		return function;
	}

	@Override
	public final void onChanged(Object value) {
		// Forwards every value unchanged, including null.
		function.invoke(value);
	}
}
