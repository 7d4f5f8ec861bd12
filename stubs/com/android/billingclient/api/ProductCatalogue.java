// Part of the Play Billing stand-in (com.android.billingclient is not served here): the store's
// catalogue, the products the app asks for (their ids as the app's code names them) with their
// US-dollar prices and, for subscriptions, the billing period.
package com.android.billingclient.api;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProductCatalogue {
    static final String CURRENCY = "USD";

    private static final Map<String, ProductDetails> PRODUCTS = new LinkedHashMap<>();

    static {
        inapp("0.99_2000cardprops", 990_000L, "2000 card props");
        inapp("1.99_5000cardprops", 1_990_000L, "5000 card props");
        inapp("6.99_50000cardprops", 6_990_000L, "50000 card props");
        inapp("9.99_unlimitedcardprops", 9_990_000L, "Unlimited card props");
        inapp("1.99_unlock_card_event_pics", 1_990_000L, "Unlock card event pictures");
        inapp("0.99usd_100diamonds", 990_000L, "100 diamonds");
        inapp("1.99usd_300diamonds", 1_990_000L, "300 diamonds");
        inapp("3.99usd_800diamonds", 3_990_000L, "800 diamonds");
        inapp("1.99usd_12hints", 1_990_000L, "12 hints");
        inapp("3.99_50hints", 3_990_000L, "50 hints");
        inapp("5.99usd_50hints", 5_990_000L, "50 hints");
        inapp("3.99usd_unlimitedhints", 3_990_000L, "Unlimited hints");
        inapp("4.99usd_unlimitedhint", 4_990_000L, "Unlimited hints");
        inapp("6.99usd_unlimitedhints_xmas", 6_990_000L, "Unlimited hints");
        inapp("9.99usd_unlimitedhints", 9_990_000L, "Unlimited hints");
        inapp("5.99usd_removeads", 5_990_000L, "Remove ads");
        inapp("6.99_remove_ads", 6_990_000L, "Remove ads");
        subs("4.99usd_week", 4_990_000L, "P1W", "Weekly VIP");
        subs("4.99usd_week_discount", 4_990_000L, "P1W", "Weekly VIP");
        subs("6.99_weekly_subscribe", 6_990_000L, "P1W", "Weekly VIP");
        subs("12.99usd_month", 12_990_000L, "P1M", "Monthly VIP");
        subs("5.99usd_month_discount", 5_990_000L, "P1M", "Monthly VIP");
        subs("9.99usd_month_discount", 9_990_000L, "P1M", "Monthly VIP");
        subs("89.99usd_year", 89_990_000L, "P1Y", "Yearly VIP");
        subs("39.99usd_year", 39_990_000L, "P1Y", "Yearly VIP");
        subs("39.99usd_year_xmas", 39_990_000L, "P1Y", "Yearly VIP");
        subs("59.99usd_year_discount", 59_990_000L, "P1Y", "Yearly VIP");
        subs("9.99usd_year_discount", 9_990_000L, "P1Y", "Yearly VIP");
    }

    private ProductCatalogue() {
    }

    private static void inapp(String id, long priceMicros, String title) {
        PRODUCTS.put(id, new ProductDetails(id, BillingClient.ProductType.INAPP, title, priceMicros, null));
    }

    private static void subs(String id, long priceMicros, String period, String title) {
        PRODUCTS.put(id, new ProductDetails(id, BillingClient.ProductType.SUBS, title, priceMicros, period));
    }

    /** The product of that id and type, or null when the store has none. */
    static ProductDetails find(String productId, String productType) {
        ProductDetails details = PRODUCTS.get(productId);
        return details != null && details.getProductType().equals(productType) ? details : null;
    }
}
