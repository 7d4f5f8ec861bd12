package com.ixvonix.lib

/**
 * The plans of the Halloween promotion page, each with its store product id. The page picks its
 * cards by a plan's position (week: 2; year: 4, 7, 8 and 9; month: 6), so the order must stay;
 * the page offers no plan at 0, 1, 3 and 5, which keep the stores' plans of those places.
 */
enum class PurchasePlan(@JvmField val sku: String) {
    YEARLY("89.99usd_year"),
    MONTHLY("12.99usd_month"),
    WEEKLY("4.99usd_week"),
    WEEKLY_DISCOUNT("4.99usd_week_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    LIFETIME(""),
    MONTHLY_DISCOUNT("9.99usd_month_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount")
}
