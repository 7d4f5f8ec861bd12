package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.ChristmasStoreDialog;
import com.paint.by.numbers.coloring.book.R;

/**
 * The Christmas store's video item (18): a rewarded video (the dialog's ad helper) brings one hint,
 * which the reward notice shows; the loading indicator stands in for the video icon meanwhile. A
 * video that can't be had is told to the player.
 */
public final class ChristmasStoreVideoClickListener implements View.OnClickListener {
    public final ChristmasStoreDialog dialog;
    public final int type;

    public ChristmasStoreVideoClickListener(ChristmasStoreDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    /** The hints one watched video brings. */
    public static final int VIDEO_HINTS = 1;

    @Override
    public void onClick(View v) {
        final FragmentActivity activity = dialog.getActivity();
        if (activity == null) {
            return;
        }
        if (!dialog.adHelper.canShow(false)) {
            ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
            return;
        }
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.hintVideoIcon.setVisibility(View.GONE);
        Analytics.tracker.logEvent(BundleFactory.of("btn", "video"), "ChristmasStore_onClick");
        dialog.adHelper.showRewardAd(activity, new AdCallbacks.Listener() {
            @Override
            public void onAdClosed(String tag) {
                showVideoIcon();
                RewardHintManager.addRewardHints(VIDEO_HINTS);
                dialog.rewardNotifyView.setNotifyCount(VIDEO_HINTS);
                dialog.rewardNotifyView.setVisibility(View.VISIBLE);
                dialog.rewardNotifyView.playNotify(null);
            }

            @Override
            public void onAdFailed(Object result) {
                showVideoIcon();
                ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
            }
        });
    }

    private void showVideoIcon() {
        dialog.progressBar.setVisibility(View.GONE);
        dialog.hintVideoIcon.setVisibility(View.VISIBLE);
    }
}
