package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * The Christmas promotion page's yearly plan card (8): a tap subscribes to the yearly plan, as the
 * monthly card does, and is logged with the page's source.
 */
public final class YearlyPlanClickListener implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int type;

    public YearlyPlanClickListener(ChristmasPromotionActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.subscribe(SubscriptionPlan.YEARLY);
        Bundle params = BundleFactory.of("btn_text", "year");
        params.putString("from", activity.fromSource());
        Analytics.tracker.logEvent(params, "ChristmasPage_onClick");
    }
}
