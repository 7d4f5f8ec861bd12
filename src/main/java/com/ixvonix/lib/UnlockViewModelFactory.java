/*
 * Builds a new UnlockViewModel over the given application each time the provider asks, whatever
 * class it requests.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes UnlockViewModel for the application. */
public final class UnlockViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public UnlockViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // This unchecked cast holds only when UnlockViewModel or a supertype was asked for; any
        // other class fails where the result is used.
        return (T) new UnlockViewModel(application);
    }
}
