package com.norsalix.art.activity;

/**
 * Store state shared by the promotion pages.
 */
public final class StoreConfig {
    private StoreConfig() {
    }

    /**
     * Whether the yearly discount test product can be sold; the store sets it once billing knows
     * that product. Until then the Christmas store offers the plain yearly discount.
     */
    public static volatile boolean yearlyDiscountTest;
}
