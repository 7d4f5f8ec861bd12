package com.norsalix.art.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.RewardVideoHelper;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.R;

/**
 * The daily screen's wait (7 s) for its unlock video: each tick plays it as soon as it is ready;
 * at the end, while the screen is in front, it plays if ready, else a toast says the unlock
 * failed.
 */
public final class RewardAdCountDownTimer extends CountDownTimer {
    public final DailyDetailActivity activity;
    public final Activity host;

    public RewardAdCountDownTimer(DailyDetailActivity activity, Activity host, long countDownInterval) {
        super(7000L, countDownInterval);
        this.activity = activity;
        this.host = host;
    }

    private void show() {
        RewardVideoHelper.showRewardVideo("unlock", false, 6);
        Analytics.logSimpleEvent("RewardVideo_SpecialCard_show");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.resumed && RewardAdManager.isReady("unlock")) {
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
        if (RewardAdManager.isReady("unlock")) {
            show();
        } else {
            ToastHelper.makeText(host, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            Analytics.logEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
    }
}
