package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * For tests that need a paid purchase (@Config(shadows = PaidPurchaseFlow.class)): the player pays
 * every purchase flow the app launches. The purchase is recorded as owned in the billing stand-in's
 * store and the OK result with it goes to the client's listener on the main thread.
 */
@Implements(BillingClient.class)
public class PaidPurchaseFlow {
    @RealObject
    private BillingClient client;

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Context context = ReflectionHelpers.getField(client, "context");
        PurchasesUpdatedListener listener = ReflectionHelpers.getField(client, "purchasesUpdatedListener");
        Purchase purchase = OwnedPurchases.add(context, params.productDetailsParamsList.get(0).productDetails);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(ok, Collections.singletonList(purchase)));
        return ok;
    }
}
