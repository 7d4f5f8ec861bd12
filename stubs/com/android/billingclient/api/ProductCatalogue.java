// Part of the Play Billing stand-in (com.android.billingclient is not served here): the store's
// catalogue, the products the app asks for (their ids as the app's code names them) with their
// US-dollar prices.
package com.android.billingclient.api;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProductCatalogue {
    /**
     * Every price is in US dollars whatever the device's locale or store country, whereas Play
     * answers in the buyer's currency.
     */
    static final String CURRENCY = "USD";

    private static final Map<String, ProductDetails> PRODUCTS = new LinkedHashMap<>();

    static {
        inapp("0.99_2000cardprops", 990_000L);
        inapp("1.99_5000cardprops", 1_990_000L);
        inapp("6.99_50000cardprops", 6_990_000L);
        inapp("9.99_unlimitedcardprops", 9_990_000L);
        inapp("1.99_unlock_card_event_pics", 1_990_000L);
        inapp("1.99_unlock_princess_event_pics", 1_990_000L);
        inapp("0.99usd_100diamonds", 990_000L);
        inapp("1.99usd_300diamonds", 1_990_000L);
        inapp("3.99usd_800diamonds", 3_990_000L);
        inapp("1.99usd_12hints", 1_990_000L);
        inapp("3.99_50hints", 3_990_000L);
        inapp("5.99usd_50hints", 5_990_000L);
        inapp("3.99usd_unlimitedhints", 3_990_000L);
        inapp("4.99usd_unlimitedhint", 4_990_000L);
        inapp("6.99usd_unlimitedhints_xmas", 6_990_000L);
        inapp("9.99usd_unlimitedhints", 9_990_000L);
        inapp("5.99usd_removeads", 5_990_000L);
        inapp("6.99_remove_ads", 6_990_000L);
        subs("4.99usd_week", 4_990_000L);
        subs("4.99usd_week_discount", 4_990_000L);
        subs("6.99_weekly_subscribe", 6_990_000L);
        subs("12.99usd_month", 12_990_000L);
        subs("5.99usd_month_discount", 5_990_000L);
        subs("9.99usd_month_discount", 9_990_000L);
        subs("89.99usd_year", 89_990_000L);
        subs("39.99usd_year", 39_990_000L);
        subs("39.99usd_year_xmas", 39_990_000L);
        subs("59.99usd_year_discount", 59_990_000L);
        subs("9.99usd_year_discount", 9_990_000L);
    }

    private ProductCatalogue() {
    }

    private static void inapp(String id, long priceMicros) {
        PRODUCTS.put(id, new ProductDetails(id, BillingClient.ProductType.INAPP, priceMicros));
    }

    private static void subs(String id, long priceMicros) {
        PRODUCTS.put(id, new ProductDetails(id, BillingClient.ProductType.SUBS, priceMicros));
    }

    /** The product of that id and type, or null when the store has none. */
    static ProductDetails find(String productId, String productType) {
        ProductDetails details = PRODUCTS.get(productId);
        return details != null && details.getProductType().equals(productType) ? details : null;
    }
}
