package com.ixvonix.lib

/**
 * The plans the stores offer, with their billing period (ISO 8601). The stores pick their cards by
 * the plan's position (ordinal), so the order is part of the contract: weekly plans at 2 and 3,
 * yearly at 0, 4, 7, 8, 9 and 11, monthly at 1, 6, 10 and 12; 5 is the one-time plan. sku is the
 * plan's store product id (none for the one-time plan).
 */
enum class SubscriptionPlan(@JvmField val period: String, @JvmField val sku: String) {
    YEARLY_DISCOUNT_TEST("P1Y", "59.99usd_year_discount"),
    MONTHLY_DISCOUNT("P1M", "9.99usd_month_discount"),
    WEEKLY("P1W", "4.99usd_week"),
    WEEKLY_DISCOUNT("P1W", "4.99usd_week_discount"),
    YEARLY("P1Y", "89.99usd_year"),
    LIFETIME("", ""),
    MONTHLY("P1M", "12.99usd_month"),
    YEARLY_DISCOUNT("P1Y", "59.99usd_year_discount"),
    YEARLY_DISCOUNT_3999("P1Y", "39.99usd_year"),
    YEARLY_XMAS("P1Y", "39.99usd_year_xmas"),
    MONTHLY_DISCOUNT_999("P1M", "9.99usd_month_discount"),
    YEARLY_FREE_TRIAL("P1Y", "89.99usd_year"),
    MONTHLY_XMAS("P1M", "5.99usd_month_discount")
}
