// Part of the Play Billing stand-in (com.android.billingclient is not served here), FOR TESTS
// ONLY: the stand-in answers every purchase unpaid (user cancelled); only test code may make a
// purchase paid, through these two calls. The app's code never calls them.
package com.android.billingclient.api;

import android.content.Context;

public final class StoreTestAccess {
    private StoreTestAccess() {
    }

    /** The next purchase flow is paid: it answers OK with the new purchase, which is then owned. */
    public static void payNextPurchase(Context context) {
        OwnedPurchases.setPayNext(context);
    }

    /** Puts in an owned, paid purchase of a catalogue product, as if bought earlier. */
    public static Purchase putOwnedPurchase(Context context, String productId, String productType) {
        ProductDetails product = ProductCatalogue.find(productId, productType);
        if (product == null) {
            throw new IllegalArgumentException("No product " + productId + " (" + productType + ") in the catalogue");
        }
        return OwnedPurchases.add(context, product);
    }
}
