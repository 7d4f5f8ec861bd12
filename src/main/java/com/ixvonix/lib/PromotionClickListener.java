package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * The Christmas promotion page's links: 0 the close button leaves the page (the opener hears
 * whether something was bought), 1 the privacy-policy link opens the policy.
 */
public final class PromotionClickListener implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int type;

    public PromotionClickListener(ChristmasPromotionActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.onCloseStore();
            activity.finish();
        } else {
            activity.openPrivacyPolicy();
        }
    }
}
