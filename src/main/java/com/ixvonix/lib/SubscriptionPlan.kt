package com.ixvonix.lib

/**
 * The subscription plans the store screens offer, each with its store product id. The screens
 * pick their cards by a plan's position here (week: 2 and 3; month: 1, 6, 10 and 12; year: 0, 4,
 * 7, 8, 9 and 11), so the order must stay.
 */
enum class SubscriptionPlan(val sku: String) {
    YEARLY("89.99usd_year"),
    MONTHLY("12.99usd_month"),
    WEEKLY("4.99usd_week"),
    WEEKLY_DISCOUNT("4.99usd_week_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    WEEKLY_EVENT("6.99_weekly_subscribe"),
    MONTHLY_DISCOUNT("9.99usd_month_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas"),
    MONTHLY_DISCOUNT_TEST("9.99usd_month_discount"),
    YEARLY_DISCOUNT_TEST("59.99usd_year_discount"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount")
}
