package com.ixvonix.lib;

import android.content.Context;

/**
 * The grid of a module's pictures, with their prices and the collect button; with placeholder a
 * grey square shows until a picture has loaded. moduleType is the module's kind.
 */
public class ModuleTaskAdapter extends PaintingTaskAdapter {
    public final int moduleType;

    public ModuleTaskAdapter(Context context, boolean placeholder, int moduleType) {
        super(context, false, false, true, FeatureFlags.enableCollect, placeholder);
        this.moduleType = moduleType;
    }
}
