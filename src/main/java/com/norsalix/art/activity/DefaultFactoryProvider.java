/*
 * Supplies a ComponentActivity's default view-model factory as a no-argument Kotlin function.
 * ViewModelLazy calls it when TaskFinishGreetActivity first reads its GreetViewModel.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;

    public DefaultFactoryProvider(final ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.getDefaultViewModelProviderFactory();
        // The check fails fast, naming the property, if the activity has no default factory; null
        // is never returned.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
