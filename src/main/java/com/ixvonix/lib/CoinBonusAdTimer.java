package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.book.R;

/**
 * Waits up to 7 s (checking every 0.7 s) for the coin bonus video that was asked for, then plays it
 * to the callback; when none came in time the player is told the reward failed. The loading view
 * goes either way.
 */
public final class CoinBonusAdTimer extends RewardTimer {
    public final CoinBonusActivity activity;
    public final CoinBonusAdCallback callback;

    public CoinBonusAdTimer(CoinBonusActivity activity, CoinBonusAdCallback callback) {
        super(7000L, 700L);
        this.activity = activity;
        this.callback = callback;
    }

    private boolean showIfLoaded() {
        if (!AdManager.isAdReady("coin_bonus")) return false;
        AdManager.showAd(activity, "coin_bonus", CoinBonusActivity.Companion.getAdLocations(), callback);
        Analytics.tracker.logSimpleEvent("RewardVideo_CoinBonus_show");
        return true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (showIfLoaded()) {
            activity.loadingAdView.setVisibility(View.GONE);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!showIfLoaded()) {
            Toast.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
        }
        activity.loadingAdView.setVisibility(View.GONE);
    }
}
