/*
 * On a click, hands the activity, the unlimited-hints product id and the in-app product type to
 * SwimClickListener.pick, which puts that offer up for purchase.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;

/** The event pages' unlimited-hints offer: 9 the swim event picks its discounted one for purchase. */
public final class BuyUnlimitedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final FragmentActivity activity;

    public BuyUnlimitedClickListener(int type, Object target, FragmentActivity activity) {
        this.type = type;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INAPP marks a one-time product, unlike the SUBS type that the yearly offer passes.
        SwimClickListener.pick(activity, SwimClickListener.UNLIMITED_SKU, BillingClient.ProductType.INAPP);
    }
}
