package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.KotlinFunction;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a Function1 to a LiveData Observer. Every emitted value is passed straight to the wrapped
 * function.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    @NotNull
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    /**
     * equals and hashCode follow the wrapped function, so two wrappers around equal functions
     * compare equal.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunction(), ((FunctionAdapter) other).getFunction());
    }

    @Override
    @NotNull
    public final KotlinFunction<?> getFunction() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }
}
