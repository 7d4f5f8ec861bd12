package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * The Christmas promotion page's weekly plan card (8): a tap subscribes to the weekly plan, as the
 * monthly card does, and is logged with the page's source.
 */
public final class WeeklyPlanClickListener implements View.OnClickListener {
    public final ChristmasPromotionActivity activity;
    public final int type;

    public WeeklyPlanClickListener(ChristmasPromotionActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.subscribe(SubscriptionPlan.WEEKLY);
        Bundle params = BundleFactory.of("btn_text", "week");
        params.putString("from", activity.fromSource());
        Analytics.tracker.logEvent(params, "ChristmasPage_onClick");
    }
}
