package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.ActivityEventCallback;
import com.ixvonix.lib.BaseFunction;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a Function1 to a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers around one function are interchangeable.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public final boolean equals(@Nullable Object o) {
        // Equal only to something that is both an Observer and a FunctionAdapter with an equal
        // delegate.
        return o instanceof Observer && o instanceof FunctionAdapter
                ? Intrinsics.areEqual(this.function, ((FunctionAdapter) o).getFunctionDelegate())
                : false;
    }

    public FunctionObserver(ActivityEventCallback callback) {
        this.function = callback;
    }


    @Override
    @NotNull
    public final BaseFunction<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object o) {
        // Every value is forwarded unchanged, null included.
        this.function.invoke(o);
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
