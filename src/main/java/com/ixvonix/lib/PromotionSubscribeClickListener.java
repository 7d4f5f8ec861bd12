package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

import kotlin.Unit;

/**
 * A click listener of the promotion pages (and others, by action number).
 * 10: the Halloween promotion buys the selected plan.
 */
public final class PromotionSubscribeClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public PromotionSubscribeClickListener(HalloweenPromotionActivity activity, int action) {
        this.target = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 10) {
            HalloweenPromotionActivity activity = (HalloweenPromotionActivity) target;
            activity.showPurchase(activity.selectedPlan.sku, "subs", paid -> Unit.INSTANCE);
        }
    }
}
