/*
 * Handles two clicks on the module detail screen, picked by kind. Kind 0 opens the Christmas
 * promotion activity with the source themepage; any other kind opens the promotion store dialog
 * tagged theme, but only when IAB diamonds are enabled. Activity launches go through a helper that
 * logs the call and reports the intent to the SafeDK brand-safety hook before starting it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.fragment.DialogLauncher;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class ModuleDetailClickListener implements View.OnClickListener {
    public final ModuleDetailActivity activity;
    public final int kind;

    public ModuleDetailClickListener(final ModuleDetailActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final ModuleDetailActivity activity = this.activity;
                safedkContextStartActivity(activity,
                        ChristmasPromotionActivity.Companion.newIntent(activity, false, null, null, "themepage", 56));
                return;
            }
            default: {
                final FragmentActivity activity = this.activity;
                // With IAB diamonds disabled this click does nothing.
                if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                    final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    DialogLauncher.showStoreDialog(supportFragmentManager, "this.supportFragmentManager", "theme", supportFragmentManager,
                            "promotion_store_dialog");
                }
                return;
            }
        }
    }

    /**
     * A null intent is skipped, so no activity starts and no ad-click check runs, though the log
     * line is still written.
     */
    public static void safedkContextStartActivity(final Context obj, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            obj.startActivity(intent);
        }
    }
}
