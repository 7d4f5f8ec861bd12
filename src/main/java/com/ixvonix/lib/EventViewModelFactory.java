/*
 * Returns a new EventViewModel built from the stored Application, whatever class the provider asks
 * for, so callers must request EventViewModel or one of its supertypes for the unchecked cast to
 * hold.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes EventViewModel for the application. */
public final class EventViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public EventViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new EventViewModel(application);
    }
}
