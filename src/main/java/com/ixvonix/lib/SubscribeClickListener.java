/*
 * Routes a click by type to the screen held as target; any type other than 5 or 11 does nothing,
 * and a target of the wrong class for its type throws ClassCastException.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ModuleDetailActivity;

/**
 * Type 5: the Christmas promotion page's subscribe button buys the selected plan. Type 11: the
 * module screen's subscriber bar unlocks the rest at half the sum.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SubscribeClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 5: {
                ChristmasPromotionActivity activity = (ChristmasPromotionActivity) target;
                activity.subscribe(activity.selectedPlan);
                Bundle params = BundleFactory.of("btn_text", "subscribe");
                params.putString("from", activity.fromSource());
                // Logged after the subscribe call, with the button text and where the page was
                // opened from.
                Analytics.tracker.logEvent(params, "ChristmasPage_onClick");
                break;
            }
            case 11: {
                ModuleDetailActivity activity = (ModuleDetailActivity) target;
                // The price passed is half of getTotalPrice(), e.g. 80 becomes 40.
                ModuleUnlockAll.unlockAll(activity, activity.getTotalPrice() / 2);
                break;
            }
        }
    }
}
