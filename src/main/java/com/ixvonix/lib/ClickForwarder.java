package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/**
 * The check-in reward dialog's "color" button: takes the reward as it is (not doubled), tells the
 * host and closes the dialog, and logs the tap with the reward type.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final CheckInRewardDialog dialog;
    public final int type;

    public ClickForwarder(CheckInRewardDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        CheckInRewardDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onResult(false);
        }
        dialog.dismissAllowingStateLoss();
        Bundle bundle = new Bundle();
        bundle.putString("type", dialog.getRewardType());
        bundle.putString("button", "color");
        Analytics.tracker.logEvent(bundle, "CheckinEvent_DailyReward_onClick");
    }
}
