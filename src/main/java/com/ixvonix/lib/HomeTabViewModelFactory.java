/*
 * Keeps the application and builds a HomeTabViewModel on it whenever a ViewModelProvider asks.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes HomeTabViewModel for the application. */
public final class HomeTabViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public HomeTabViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: every request gets a new HomeTabViewModel, cast unchecked to
        // T.
        return (T) new HomeTabViewModel(application);
    }
}
