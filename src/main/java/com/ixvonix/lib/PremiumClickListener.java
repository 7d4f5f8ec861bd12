package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/**
 * The promotion store's premium item (11): opens the premium (subscription) page the app's intent
 * factory picks, from "diamond_store", and closes the store.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final int type;
    public final FragmentActivity activity;
    public final PromotionStoreDialog dialog;

    public PremiumClickListener(int type, FragmentActivity activity, PromotionStoreDialog dialog) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Bits 8 and 32: no highlighted plan, no extra extras.
        Intent intent = ChristmasPromotionActivity.IntentFactory.createIntent(activity, false, null, null, "diamond_store", 40);
        Analytics.tracker.logEvent(BundleFactory.of("btn", "premium"), dialog.getEventPrefix() + "_onClick");
        activity.startActivity(intent);
        dialog.dismissAllowingStateLoss();
    }
}
