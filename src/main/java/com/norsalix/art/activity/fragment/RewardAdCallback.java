/*
 * Handles the load result of a reward ad requested from a reward fragment. On success it asks the
 * fragment's rewardAdManager to show the ad, handing over a fresh RewardGrantListener that grants
 * the reward. On failure it shows a toast and hides the fragment's progress bar, which must
 * already be set or the call throws.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;

import org.jetbrains.annotations.Nullable;

public final class RewardAdCallback extends AdManager.AdCallback {
    public final FragmentActivity activity;
    public final RewardFragment fragment;

    public RewardAdCallback(RewardFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(@Nullable Object ad) {
        // A new listener per shown ad starts with its rewarded flag false, so nothing carries over
        // from an earlier ad.
        this.fragment.rewardAdManager.showAd(this.activity, (AdManager.AdCallback) (new RewardGrantListener(this.fragment)));
    }

    @Override
    public final void onAdFailed(@Nullable String error) {
        ToastHelper.Companion.show(this.activity, R.string.toast_message_reward_fail, 0).show();
        View progress = this.fragment.progressBar;
        if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }

        progress.setVisibility(View.GONE);
    }
}
