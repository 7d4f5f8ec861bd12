package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

/** A purchase a store screen starts: the product id, its kind ("inapp" or "subs") and what it brings. */
public final class PurchaseRequest {
    public final String sku;
    public final String skuType;
    public final Merchandise merchandise;

    public PurchaseRequest(String sku, String skuType, Merchandise merchandise) {
        this.sku = sku;
        this.skuType = skuType;
        this.merchandise = merchandise;
    }
}
