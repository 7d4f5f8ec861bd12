package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Finds a view by the name of its id, for ids that only some layouts define: null when the package
 * has no such id or the view holds no view with it.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static View findViewByIdName(Context context, Resources resources, String name, String type, View view) {
        int id = resources.getIdentifier(name, type, context.getPackageName());
        return id == 0 ? null : view.findViewById(id);
    }
}
