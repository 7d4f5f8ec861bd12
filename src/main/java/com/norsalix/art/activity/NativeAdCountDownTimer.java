package com.norsalix.art.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.book.R;

/**
 * The daily screen's wait (7 s) for its unlock ad from the unlock placements: each tick plays it
 * as soon as it is ready; at the end, while the screen is in front, it plays if ready, else a
 * toast says the unlock failed.
 */
public final class NativeAdCountDownTimer extends CountDownTimer {
    public final DailyDetailActivity activity;
    public final Activity host;
    public final NativeUnlockListener listener;

    public NativeAdCountDownTimer(DailyDetailActivity activity, Activity host, NativeUnlockListener listener, long countDownInterval) {
        super(7000L, countDownInterval);
        this.activity = activity;
        this.host = host;
        this.listener = listener;
    }

    private boolean ready() {
        return AdManager.isAdReady(host, PaintingTaskListFragment.unlockPlacements);
    }

    private void show() {
        AdManager.showAd(host, "unlock", PaintingTaskListFragment.unlockPlacements, listener);
        Analytics.logSimpleEvent("RewardVideo_SpecialCard_show");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.resumed && ready()) {
            DailyDetailActivity.setLoadingAdVisible(activity, false);
            show();
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!activity.resumed) {
            return;
        }
        DailyDetailActivity.setLoadingAdVisible(activity, false);
        if (ready()) {
            show();
        } else {
            ToastHelper.makeText(host, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            Analytics.logEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
    }
}
