package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;

/** The event pages' yearly offer: 9 the swim event picks its discounted year for purchase. */
public final class BuyYearClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final FragmentActivity activity;

    public BuyYearClickListener(int type, Object target, FragmentActivity activity) {
        this.type = type;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SwimClickListener.pick(activity, SwimClickListener.YEAR_SKU, BillingClient.ProductType.SUBS);
    }
}
