package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The swim event's taps: 10 the month offer (picked for purchase), 11 a card (opens its picture to
 * paint). The offers are discounted subscriptions and unlimited hints, shown against the regular
 * product; they can be bought once all nine pictures are finished (the buy buttons turn enabled).
 */
public final class SwimClickListener implements View.OnClickListener {
    public static final String YEAR_SKU = "59.99usd_year_discount";
    public static final String YEAR_ORIGIN_SKU = "89.99usd_year";
    public static final String MONTH_SKU = "9.99usd_month_discount";
    public static final String MONTH_ORIGIN_SKU = "12.99usd_month";
    public static final String UNLIMITED_SKU = "4.99usd_unlimitedhint";
    public static final String UNLIMITED_ORIGIN_SKU = "9.99usd_unlimitedhints";

    public final int type;
    public final SwimEventFragment fragment;
    public final Object extra;

    public SwimClickListener(int type, SwimEventFragment fragment, Object extra) {
        this.type = type;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        if (type == 11) {
            fragment.openTask((PaintingTaskBrief) extra);
        } else {
            pick((FragmentActivity) extra, MONTH_SKU, BillingClient.ProductType.SUBS);
        }
    }

    /**
     * Hands an offer to the page's purchase start (BillingViewModel.purchaseEvent), once all nine
     * pictures are finished.
     */
    static void pick(FragmentActivity activity, String sku, String skuType) {
        if (PreferenceStore.getStringSet(activity, "prefSwimTaskFinishedIdSet").size() < 9) {
            return;
        }
        BillingViewModel billing = new ViewModelProvider(activity).get(BillingViewModel.class);
        billing.purchaseEvent.setValue(new SkuPurchase(sku, skuType, null));
    }
}
