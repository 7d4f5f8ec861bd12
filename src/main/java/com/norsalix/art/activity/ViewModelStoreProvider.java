/*
 * Supplies a ComponentActivity's ViewModelStore as a no-argument Kotlin function, so ViewModelLazy
 * keeps its view model in that activity's store.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;
    
    public ViewModelStoreProvider(final ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        final ViewModelStore viewModelStore = this.owner.getViewModelStore();
        // The check fails fast, naming the property, if the activity returns no store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
