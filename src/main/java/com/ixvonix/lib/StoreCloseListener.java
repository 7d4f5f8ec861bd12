package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HintsStoreActivity;

/**
 * A close button's click listener for several store screens; the action number picks the screen.
 * 12: the hints store closes as on a back press (its close handling, then finish).
 */
public final class StoreCloseListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public StoreCloseListener(HintsStoreActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 12) {
            ((HintsStoreActivity) target).onBackPressed();
        }
    }
}
