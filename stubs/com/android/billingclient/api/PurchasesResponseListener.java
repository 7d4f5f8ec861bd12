// Stand-in for Play Billing's PurchasesResponseListener (com.android.billingclient is not served here):
// the answer to a query for the purchases owned.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
