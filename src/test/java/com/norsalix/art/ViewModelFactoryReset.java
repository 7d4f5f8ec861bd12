package com.norsalix.art;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Method;

/**
 * androidx keeps one AndroidViewModelFactory for the process, made with the first test's
 * Application; later tests would get view models of that old Application (and its preferences).
 * Tests that create view models drop it afterwards so the next test starts clean.
 */
public final class ViewModelFactoryReset {
    private ViewModelFactoryReset() {
    }

    public static void reset() throws Exception {
        Method setter = ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredMethod("access$setSInstance$cp", ViewModelProvider.AndroidViewModelFactory.class);
        setter.invoke(null, (Object) null);
    }
}
