package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;

/**
 * Buying one of the promotion store's packs once the dialog watches billing: the product is handed
 * to the dialog's purchase when the store sells it and it can be bought now; the tap is logged with
 * the pack's price.
 */
public final class PromotionStorePacks {
    private PromotionStorePacks() {
    }

    /** dialog is the PromotionStoreDialog whose item was tapped. */
    public static void buy(Object dialog, String productId, String price) {
        PromotionStoreDialog store = (PromotionStoreDialog) dialog;
        // Taps count once the dialog watches billing (its purchase requests and prices).
        if (!store.getBillingObserved()) {
            return;
        }
        Merchandise merchandise = MerchandiseStore.findMerchandise(productId);
        if (merchandise != null && merchandise.purchasable) {
            store.handlePurchase(new PurchaseRequest(productId, "inapp", merchandise));
        }
        Bundle bundle = new Bundle();
        bundle.putString("btn", price);
        Analytics.tracker.logEvent(bundle, store.getEventPrefix() + "_onClick");
    }
}
