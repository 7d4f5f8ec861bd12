package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** A view model the ranking screen keeps for its lifetime (ViewModelProvider scope). */
public final class SecondaryViewModel extends AndroidViewModel {
    public SecondaryViewModel(Application application) {
        super(application);
    }
}
