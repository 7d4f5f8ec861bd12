package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.KotlinFunction;
import com.ixvonix.lib.KotlinFunctionAdapter;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts the updater into a LiveData Observer. Equality and hash follow the wrapped function, so
 * two adapters around the same updater count as one observer.
 */
public final class ObserverAdapter implements Observer, KotlinFunctionAdapter {
    
    public final Function1 updater;

    public ObserverAdapter(final PreviewUpdater updater) {
        this.updater = updater;
    }
    
    @Override
    public final boolean equals(@Nullable final Object o) {
        return o != null && o instanceof Observer && o instanceof KotlinFunctionAdapter && Intrinsics.areEqual(this.updater, ((KotlinFunctionAdapter) o).getFunctionDelegate());
    }
    
    @Override
    @NotNull
    public final KotlinFunction<?> getFunctionDelegate() {
        return (KotlinFunction<?>) this.updater;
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
