package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.m81;
import com.ixvonix.lib.x81;
import com.ixvonix.lib.zo1;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a Kotlin function to a LiveData Observer, forwarding every value to it.
 */
public final class LiveDataObserverAdapter implements Observer, x81 {

    public final Function1 function;

    @NotNull
    @Override
    public final m81<?> a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Equal only to another Observer that also implements x81 and wraps an equal function.
        // hashCode uses the same function, so the two stay consistent.
        if (!(other instanceof Observer && other instanceof x81)) {
            return false;
        }

        return zo1.a(this.function, ((x81) other).a());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public LiveDataObserverAdapter(PagedTaskFilter function) {
        this.function = function;
    }
}
