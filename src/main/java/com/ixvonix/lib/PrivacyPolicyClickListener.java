package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BaseHintStoreActivity;

/**
 * The privacy-policy link's click listener for several screens; the action number picks the
 * screen. 9: a store screen opens the privacy policy.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public PrivacyPolicyClickListener(BaseHintStoreActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 9) {
            ((BaseHintStoreActivity) target).openPrivacyPolicy();
        }
    }
}
