package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * A click listener of the promotion pages (and others, by action number).
 * 1: the Halloween promotion buys the removal of ads.
 */
public final class PromotionRemoveAdsClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public PromotionRemoveAdsClickListener(HalloweenPromotionActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            HalloweenPromotionActivity activity = (HalloweenPromotionActivity) target;
            activity.purchaseRemoveAds();
        }
    }
}
