package com.norsalix.art.activity.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdManager;
import com.paint.by.numbers.coloring.book.R;

/**
 * The check-in reward's double video: when it closes after its reward the host hears the doubled
 * result and the dialog closes; a video that failed tells the player. The loading view goes either
 * way.
 */
public final class CheckinRewardCallback extends AdManager.AdCallback {
    public final CheckInRewardDialog dialog;
    public final FragmentActivity activity;
    private boolean rewarded;

    public CheckinRewardCallback(CheckInRewardDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(int amount, String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        dialog.loadingView.setVisibility(View.GONE);
        if (!rewarded) return;
        if (dialog.listener != null) dialog.listener.onResult(true);
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onAdFailed(String error) {
        dialog.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
    }
}
