package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * A click listener of the promotion pages (and others, by action number).
 * 0: the Halloween promotion opens the privacy policy.
 */
public final class PromotionPrivacyClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public PromotionPrivacyClickListener(HalloweenPromotionActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            HalloweenPromotionActivity activity = (HalloweenPromotionActivity) target;
            activity.openPrivacyPolicy();
        }
    }
}
