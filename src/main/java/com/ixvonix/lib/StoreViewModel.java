package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The Christmas store dialog's view model: scoped to the dialog (cleared with it), built from the
 * application by StoreViewModelFactory. The dialog reads nothing from it.
 */
public final class StoreViewModel extends AndroidViewModel {
    public StoreViewModel(Application application) {
        super(application);
    }
}
