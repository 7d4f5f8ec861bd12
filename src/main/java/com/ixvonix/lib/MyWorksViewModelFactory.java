/*
 * Builds a MyWorksViewModel tied to the application and to one page number fixed when the factory
 * is made; the view-model provider calls create when it needs the model.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes MyWorksViewModel for a My works page. */
public final class MyWorksViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final int page;

    public MyWorksViewModelFactory(Application application, int page) {
        this.application = application;
        this.page = page;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call makes a new model with the same application and page, whatever class is passed
        // in.
        return (T) new MyWorksViewModel(application, page);
    }
}
