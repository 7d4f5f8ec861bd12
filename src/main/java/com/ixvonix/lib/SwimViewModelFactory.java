/*
 * Hands the view-model provider a SwimViewModel built on the stored application, whatever class it
 * asks for.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the swim event's {@link SwimViewModel} for the application. */
public final class SwimViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public SwimViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call builds a new SwimViewModel; modelClass is not read, so the cast assumes the
        // caller asked for SwimViewModel.
        return (T) new SwimViewModel(application);
    }
}
