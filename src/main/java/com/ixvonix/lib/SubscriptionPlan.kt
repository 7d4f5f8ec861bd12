package com.ixvonix.lib

/**
 * The plans the stores offer, with their billing period (ISO 8601). The stores pick their cards by
 * the plan's position (ordinal), so the order is part of the contract: weekly plans at 2 and 3,
 * yearly at 0, 4, 7, 8, 9 and 11, monthly at 1, 6, 10 and 12; 5 is the one-time plan.
 */
enum class SubscriptionPlan(@JvmField val period: String) {
    YEARLY_DISCOUNT_TEST("P1Y"),
    MONTHLY_DISCOUNT("P1M"),
    WEEKLY("P1W"),
    WEEKLY_DISCOUNT("P1W"),
    YEARLY("P1Y"),
    LIFETIME(""),
    MONTHLY("P1M"),
    YEARLY_DISCOUNT("P1Y"),
    YEARLY_DISCOUNT_3999("P1Y"),
    YEARLY_XMAS("P1Y"),
    MONTHLY_DISCOUNT_999("P1M"),
    YEARLY_FREE_TRIAL("P1Y"),
    MONTHLY_XMAS("P1M")
}
