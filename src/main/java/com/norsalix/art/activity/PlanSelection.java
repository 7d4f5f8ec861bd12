package com.norsalix.art.activity;

/**
 * Holds the listener type of a subscription plan picker; SubscriptionPlanPanel tells it when a
 * plan is tapped, before the plan is chosen.
 */
public final class PlanSelection {
    private PlanSelection() {
    }

    public interface Listener {
        void onPlanClicked();
    }
}
