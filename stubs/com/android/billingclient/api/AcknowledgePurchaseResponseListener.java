// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (com.android.billingclient is not served here):
// the answer to acknowledging a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
