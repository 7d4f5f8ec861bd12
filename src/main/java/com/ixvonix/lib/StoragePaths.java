package com.ixvonix.lib;

import android.content.Context;

import java.io.File;

/**
 * Where the paintings' files live: one folder per painting (named by its id) under the app's
 * external files folder, or its internal files folder when there is no external storage.
 */
public final class StoragePaths {
    private StoragePaths() {}

    public static String getRootPath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath();
    }
}
