/*
 * Supplies a ComponentActivity's default view-model creation extras as a no-argument Kotlin
 * function. TaskFinishGreetActivity passes it to ViewModelLazy, which calls it when the view model
 * is first built.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;
    
    public CreationExtrasProvider(final ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        final CreationExtras defaultViewModelCreationExtras = this.owner.getDefaultViewModelCreationExtras();
        // The check fails fast, naming the property, if the activity returns no extras; null never
        // reaches the view-model code.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
