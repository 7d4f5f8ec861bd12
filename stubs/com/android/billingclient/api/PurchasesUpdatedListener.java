// Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient is not served here):
// a purchase flow's outcome, told to the listener the client was built with.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
