package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.RewardedAds;
import com.ixvonix.lib.RewardedVideoHelper;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.R;

/**
 * Waits up to 7 s for the ranking's special-card video, checking each interval: as soon as it is
 * ready it is shown; if it never is, the loading cover goes and the user is told.
 */
public final class RewardVideoTimer extends CountDownTimer {
    public final RankingFragment fragment;
    public final FragmentActivity activity;

    public RewardVideoTimer(RankingFragment fragment, FragmentActivity activity, long interval) {
        super(7000L, interval);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (RewardedAds.isReady("unlock")) {
            cancel();
            fragment.countDownTimer = null;
            fragment.showLoading(false);
            RewardedVideoHelper.show("unlock", false, 6);
            Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
        }
    }

    @Override
    public void onFinish() {
        fragment.countDownTimer = null;
        fragment.showLoading(false);
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail_try_again, Toast.LENGTH_SHORT).show();
    }
}
