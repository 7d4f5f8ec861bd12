package com.norsalix.art.details;

import androidx.lifecycle.ViewModelProvider;

/** Drops androidx's process-wide view model factory (made with an earlier test's Application). */
final class ViewModelReset {
    private ViewModelReset() {
    }

    static void reset() throws Exception {
        ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredMethod("access$setSInstance$cp", ViewModelProvider.AndroidViewModelFactory.class)
                .invoke(null, (Object) null);
    }
}
