package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BaseHintStoreActivity;

/**
 * The terms-of-service link's click listener for several screens; the action number picks the
 * screen. 6 (the Christmas promotion) and 9 (the hints store): a store screen opens the terms.
 */
public final class TermsClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public TermsClickListener(BaseHintStoreActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 6 || action == 9) {
            ((BaseHintStoreActivity) target).openTermsOfService();
        }
    }
}
