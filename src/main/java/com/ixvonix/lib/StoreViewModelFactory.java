/*
 * Supplies the held Application to each StoreViewModel a ViewModelProvider asks it for.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the store dialog's StoreViewModel with the application. */
public final class StoreViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public StoreViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: every request gets a StoreViewModel, cast unchecked to the
        // requested type.
        return (T) new StoreViewModel(application);
    }
}
