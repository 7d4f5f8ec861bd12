// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient is not served
// here): told when the connection to the store is set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
