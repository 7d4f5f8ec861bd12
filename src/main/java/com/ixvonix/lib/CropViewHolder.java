/*
 * Exposes a single UCropView through the ViewProvider type, holding it in a final field.
 */
package com.ixvonix.lib;

import com.yalantis.ucrop.view.UCropView;

public final class CropViewHolder implements ViewProvider {
    public final UCropView view;

    public CropViewHolder(UCropView view) {
        this.view = view;
    }
}
