package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a Kotlin function to a LiveData Observer, forwarding every value to it.
 */
public final class LiveDataObserverAdapter implements Observer, FunctionAdapter {

    public final Function1 function;

    @NotNull
    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Equal only to another Observer that also implements FunctionAdapter and wraps an equal function.
        // hashCode uses the same function, so the two stay consistent.
        if (!(other instanceof Observer && other instanceof FunctionAdapter)) {
            return false;
        }

        return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public LiveDataObserverAdapter(PagedTaskFilter function) {
        this.function = function;
    }
}
