package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.DialogLauncher;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;

/**
 * Controls whose target is the screen's activity: 1 My works' account picture opens the settings
 * (account and sign-out) for result 113, like the settings button; 10 the coin bonus screen's
 * diamond counter opens the diamond store when diamonds are sold.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final int what;

    public ActivityClickListener(FragmentActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        if (what == 1) {
            Intent intent = new Intent(activity, SettingsActivity.class);
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            activity.startActivityForResult(intent, 113);
            Analytics.INSTANCE.logEvent_Alpha("MyWorks_Account_onClick");
        } else {
            if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                FragmentManager manager = activity.getSupportFragmentManager();
                DialogLauncher.showStoreDialog(manager, "activity.supportFragmentManager", "coin_bonus", manager,
                        "promotion_store_dialog");
            }
        }
    }
}
