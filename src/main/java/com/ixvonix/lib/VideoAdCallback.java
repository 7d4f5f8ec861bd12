package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PrincessEventVideoDialog;
import com.norsalix.art.model.PrincessEventInfo;
import com.paint.by.numbers.coloring.book.R;

/**
 * The princess event video (ClickHandler 10): its reward adds the reward's amount of hearts; when
 * it closes the loading view goes and, rewarded, the dialog closes. A video that can't be shown
 * is told to the player.
 */
public final class VideoAdCallback extends RewardedAdHelper.AdListener {
    public final PrincessEventVideoDialog dialog;
    public final FragmentActivity activity;
    public boolean rewarded;

    public VideoAdCallback(PrincessEventVideoDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdReward(int amount, String type) {
        rewarded = true;
        PrincessEventInfo.getPrincessEventInfo().addHeart(amount);
    }

    @Override
    public void onAdClosed() {
        dialog.loadingView.setVisibility(View.GONE);
        if (rewarded) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAdFailed(String error) {
        dialog.loadingView.setVisibility(View.GONE);
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, ToastHelper.DEFAULT_FLAG).show();
    }
}
