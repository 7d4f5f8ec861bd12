package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.paint.by.numbers.coloring.book.R;

/**
 * The theme screen's wait for its interstitial unlock ad: each tick plays it as soon as it is
 * ready; at the end, while the screen is in front, it plays if ready, else a toast says the
 * unlock failed.
 */
public final class UnlockAdCountDownTimer extends CountDownTimer {
    public final ThemeDetailActivity activity;
    public final UnlockAdListener listener;
    public final Activity host;

    public UnlockAdCountDownTimer(ThemeDetailActivity activity, UnlockAdListener listener, Activity host,
                                  long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.listener = listener;
        this.host = host;
    }

    private void show() {
        RewardedVideoManager.INSTANCE.showAd(listener, "unlock", false);
        Analytics.logSimpleEvent("RewardVideo_SpecialCard_show");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isResumed && RewardedVideoManager.isAdReady("unlock")) {
            activity.setAdLoading(false);
            show();
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!activity.isResumed) {
            return;
        }
        activity.setAdLoading(false);
        if (RewardedVideoManager.isAdReady("unlock")) {
            show();
        } else {
            ToastHelper.makeText(host, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
            Analytics.logEvent(bundle, "ErrorMessage_onCreate");
        }
    }
}
