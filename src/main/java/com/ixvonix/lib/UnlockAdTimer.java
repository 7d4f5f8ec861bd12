package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.paint.by.numbers.coloring.book.R;

/**
 * The module screen's wait for its interstitial unlock ad: each tick plays it as soon as it is
 * ready; at the end, while the screen is in front, it plays if ready, else a toast says the
 * unlock failed.
 */
public final class UnlockAdTimer extends CountDownTimer {
    public final ModuleDetailActivity activity;
    public final UnlockRewardCallback callback;
    public final Activity host;

    public UnlockAdTimer(ModuleDetailActivity activity, UnlockRewardCallback callback, Activity host,
                         long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.callback = callback;
        this.host = host;
    }

    private void show() {
        RewardedAdCenter.INSTANCE.show(callback, "unlock", false);
        Analytics.logEvent("RewardVideo_SpecialCard_show");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isForeground() && RewardedAdCenter.INSTANCE.isReady("unlock")) {
            activity.setAdLoadingVisible(false);
            show();
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!activity.isForeground()) {
            return;
        }
        activity.setAdLoadingVisible(false);
        if (RewardedAdCenter.INSTANCE.isReady("unlock")) {
            show();
        } else {
            ToastUtils.makeText(host, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            Analytics.logEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
    }
}
