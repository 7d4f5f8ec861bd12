package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;

/**
 * The reward overlay's cancel button: hides the overlay (the won task stays unlocked in its cell)
 * and logs the choice like the colour button does (button "cancel").
 */
public final class RewardCancelClickListener implements View.OnClickListener {
    public final ConstellationsRewardTaskAnimationView view;
    public final int type;

    public RewardCancelClickListener(ConstellationsRewardTaskAnimationView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
        Bundle bundle = BundleFactory.create("button", "cancel");
        PaintingTaskBrief task = view.taskBrief;
        bundle.putString("cardName", task == null || task.getId() == null ? "" : task.getId());
        Analytics.tracker.logEvent(bundle, "GachaEvent_GetImageDialog_onClick");
    }
}
