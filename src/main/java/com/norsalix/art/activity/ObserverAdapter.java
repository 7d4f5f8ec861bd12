/*
 * Adapts a one-argument Kotlin function to an androidx Observer. Each changed value is forwarded
 * straight to the wrapped function, and that function also serves as the adapter's identity.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    
    /**
     * Declared as a plain Function1, though the constructor accepts only a PreviewUpdater.
     */
    public final Function1 updater;

    public ObserverAdapter(final PreviewUpdater updater) {
        this.updater = updater;
    }
    
    @Override
    public final boolean equals(@Nullable final Object o) {
        // Two adapters around the same function instance compare equal, and hashCode below hashes
        // that same function, so the two methods stay consistent.
        return o != null && o instanceof Observer && o instanceof FunctionAdapter && Intrinsics.areEqual(this.updater, ((FunctionAdapter) o).getFunctionDelegate());
    }
    
    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return (Function<?>) this.updater;
    }
    
    @Override
    public final void onChanged(final Object value) {
        this.updater.invoke(value);
    }
    
    @Override
    public final int hashCode() {
        return this.updater.hashCode();
    }
}
