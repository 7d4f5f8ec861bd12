package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ChristmasStoreDialog;

/**
 * The Christmas store's purchase outcome (6): billing has answered, so no purchase is pending any
 * more; a paid purchase closes the store.
 */
public final class ChristmasStorePurchaseObserver implements Observer<Boolean> {
    public final ChristmasStoreDialog dialog;
    public final int type;

    public ChristmasStorePurchaseObserver(ChristmasStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean paid) {
        dialog.isPendingPurchase = false;
        if (Boolean.TRUE.equals(paid)) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
