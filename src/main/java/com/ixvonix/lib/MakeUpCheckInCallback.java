package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.view.EasterCheckInDayView;
import com.paint.by.numbers.coloring.book.R;

/**
 * The rewarded video for an Easter make-up check-in: once loaded it plays (while the page is in
 * front); a watched video checks the missed day in (EasterFragment.onCheckInDayClicked, "makeup").
 * A video that could not load or play is told with a toast; the loading view goes away either way.
 */
public final class MakeUpCheckInCallback implements AdLoadListener {
    public final EasterFragment fragment;
    public final FragmentActivity activity;
    public final EasterCheckInDayView dayView;
    private boolean rewarded;

    public MakeUpCheckInCallback(EasterFragment fragment, FragmentActivity activity, EasterCheckInDayView dayView) {
        this.fragment = fragment;
        this.activity = activity;
        this.dayView = dayView;
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (!(ad instanceof RewardedAd) || !fragment.adLoader.active) {
            onAdFailed(null);
            return;
        }
        RewardedAd video = (RewardedAd) ad;
        video.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                hideLoading();
                if (rewarded) {
                    EasterFragment.onCheckInDayClicked(fragment, dayView, false);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onAdFailed(error.getMessage());
            }
        });
        video.show(activity, item -> rewarded = true);
    }

    @Override
    public void onAdFailed(String error) {
        hideLoading();
        ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
    }

    private void hideLoading() {
        View loading = fragment.loadingView;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
