package com.norsalix.art.activity;

import android.view.View;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatchListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The subscription plan picker: one view per plan id, the chosen one shown selected. A tap on the
 * 7-day plan tells the listener, chooses that plan and updates the views (ClickDispatchListener 8).
 */
public final class SubscriptionPlanPanel {
    public static final String PLAN_7_DAYS = "7_days";

    @Nullable
    public PlanSelection.Listener listener;
    private final Map<String, View> planViews;
    @Nullable
    private String selectedPlan;

    public SubscriptionPlanPanel(Map<String, View> planViews, @Nullable PlanSelection.Listener listener) {
        this.planViews = new LinkedHashMap<>(planViews);
        this.listener = listener;
        View sevenDays = this.planViews.get(PLAN_7_DAYS);
        if (sevenDays != null) {
            sevenDays.setOnClickListener(new ClickDispatchListener(this, 8));
        }
    }

    @Nullable
    public final String getSelectedPlan() {
        return selectedPlan;
    }

    public final void choosePlan(String planId) {
        this.selectedPlan = planId;
    }

    /** Marks the chosen plan's view selected and the others not. */
    public final void updateSelection() {
        for (Map.Entry<String, View> entry : planViews.entrySet()) {
            entry.getValue().setSelected(entry.getKey().equals(selectedPlan));
        }
    }
}
