/*
 * Logs a close-button analytics event, then closes the Christmas store dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.ChristmasStoreDialog;

/**
 * The Christmas store's close button (19): the store closes.
 */
public final class ChristmasStoreCloseClickListener implements View.OnClickListener {
    public final ChristmasStoreDialog dialog;
    public final int type;

    public ChristmasStoreCloseClickListener(ChristmasStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Analytics.tracker.logEvent(BundleFactory.of("btn", "close"), "ChristmasStore_onClick");
        // dismissAllowingStateLoss closes even after the host has saved its state, where a plain
        // dismiss would throw.
        dialog.dismissAllowingStateLoss();
    }
}
