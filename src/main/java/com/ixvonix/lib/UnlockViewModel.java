package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** A view model the ranking screen keeps for its lifetime (ViewModelProvider scope). */
public final class UnlockViewModel extends AndroidViewModel {
    public UnlockViewModel(Application application) {
        super(application);
    }
}
