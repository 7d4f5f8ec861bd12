// Stand-in for Play Billing's ConsumeResponseListener (com.android.billingclient is not served here):
// the answer to consuming a purchase.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
