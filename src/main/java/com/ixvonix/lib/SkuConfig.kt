/*
 * Groups the store's product ids into subscriptions and in-app products, with the unlimited-hint
 * ids folded into the in-app set. Callers read the sets through static getters, isUnlimitedHintSku
 * tests membership, and two getters name the single ids used for unlimited hints and ad removal.
 */
package com.ixvonix.lib

/**
 * The store's product ids: which the app sells as in-app products and as subscriptions, and which
 * of them are the unlimited-hints and remove-ads products in this build.
 */
class SkuConfig {
    companion object {
        @JvmField
        val INSTANCE = SkuConfig()

        private val unlimitedHintSkus = setOf(
            "9.99usd_unlimitedhints", "4.99usd_unlimitedhint", "6.99usd_unlimitedhints_xmas", "3.99usd_unlimitedhints"
        )

        private val subscriptionSkus = setOf(
            "4.99usd_week", "4.99usd_week_discount", "6.99_weekly_subscribe", "12.99usd_month",
            "5.99usd_month_discount", "9.99usd_month_discount", "89.99usd_year", "39.99usd_year",
            "39.99usd_year_xmas", "59.99usd_year_discount", "9.99usd_year_discount"
        )

        /**
         * The union puts the four unlimited-hint ids into the in-app set as well, so getInAppSkus
         * returns 18 ids.
         */
        private val inAppSkus = setOf(
            "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops", "9.99_unlimitedcardprops",
            "1.99_unlock_card_event_pics", "1.99_unlock_princess_event_pics", "1.99usd_12hints", "3.99_50hints", "5.99usd_50hints",
            "5.99usd_removeads", "6.99_remove_ads",
            "0.99usd_100diamonds", "1.99usd_300diamonds", "3.99usd_800diamonds"
        ) + unlimitedHintSkus

        @JvmStatic
        fun getSubscriptionSkus(): Set<String> = subscriptionSkus

        @JvmStatic
        fun getInAppSkus(): Set<String> = inAppSkus

        /**
         * A null sku is not a member of the set, so the check returns false.
         */
        @JvmStatic
        fun isUnlimitedHintSku(sku: String?): Boolean = sku in unlimitedHintSkus

        @JvmStatic
        fun getUnlimitedHintsSku(): String = "9.99usd_unlimitedhints"

        @JvmStatic
        fun getRemoveAdsSku(): String = "6.99_remove_ads"
    }
}
