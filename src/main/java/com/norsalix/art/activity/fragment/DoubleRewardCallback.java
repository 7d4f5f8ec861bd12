package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.R;

/**
 * The double-reward video (ClickDispatchListener 25): when it closes, the won diamonds are added
 * again and the dialog closes; a video that can't be had is told to the player. The loading view
 * goes either way.
 */
public final class DoubleRewardCallback extends AdCallbacks.Listener {
    public final DoubleRewardDialog dialog;
    public final FragmentActivity activity;

    public DoubleRewardCallback(DoubleRewardDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdClosed(String tag) {
        dialog.loadingView.setVisibility(View.GONE);
        new ViewModelProvider(activity).get(DiamondViewModel.class).addDiamonds(dialog.getReward());
        dialog.reportAction("double_success");
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onAdFailed(Object result) {
        dialog.loadingView.setVisibility(View.GONE);
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, ToastHelper.DEFAULT_FLAG).show();
    }

    @Override
    public void onAdSkipped() {
        dialog.loadingView.setVisibility(View.GONE);
    }
}
