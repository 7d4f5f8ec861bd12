package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** View models looked up in a fragment's store. */
public final class ViewModelUtils {
    private ViewModelUtils() {
    }

    /** The fragment's view model of that class, made on first use. */
    public static <T extends ViewModel> T get(Class<T> modelClass, Fragment fragment) {
        return new ViewModelProvider(fragment).get(modelClass);
    }
}
