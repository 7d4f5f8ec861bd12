package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.m81;
import com.ixvonix.lib.x81;
import com.ixvonix.lib.zo1;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a Function1 into a LiveData Observer.
 */
public final class FunctionObserver implements Observer, x81 {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override // com.ixvonix.lib.x81
    @NotNull
    public final m81<?> a() {
        return this.function;
    }

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof x81)) {
            return false;
        }
        // Two wrappers are equal when they wrap equal functions. hashCode uses the same function,
        // so it stays consistent with equals.
        return zo1.a(a(), ((x81) obj).a());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return a().hashCode();
    }
}
