/*
 * Gives ViewModelProvider a UgcDownloadViewModel built from the stored application and task id;
 * making one starts that task's download at once.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the download view model of one user picture (its task id). */
public final class UgcDownloadViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String taskId;

    public UgcDownloadViewModelFactory(Application application, String taskId) {
        this.application = application;
        this.taskId = taskId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored; any requested class gets this view model.
        return (T) new UgcDownloadViewModel(application, taskId);
    }
}
