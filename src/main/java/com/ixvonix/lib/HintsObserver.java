/*
 * Set to observe the unlimited-hints flag, it sets the dialog's layout visibility on each change.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/**
 * The promotion store's unlimited-hints item (8): hidden while unlimited hints are held, shown
 * otherwise.
 */
public final class HintsObserver implements Observer<Boolean> {
    public final PromotionStoreDialog dialog;
    public final int type;

    public HintsObserver(PromotionStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean unlimited) {
        View layout = dialog.getUnlimitedHintsLayout();
        // When the dialog gives no layout the change is dropped.
        if (layout != null) {
            // Only TRUE hides it; false or null shows it.
            layout.setVisibility(Boolean.TRUE.equals(unlimited) ? View.GONE : View.VISIBLE);
        }
    }
}
