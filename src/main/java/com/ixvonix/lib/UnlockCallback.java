/*
 * Listens for the loading of a rewarded ad meant to unlock a painting task. Once the ad loads it
 * is shown through the fragment's ad helper with an AdCallback for the same task; if loading
 * fails, an unlock-failed toast appears and the fragment's loading indicator is hidden.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class UnlockCallback extends RewardedAdHelper.AdListener {
    public final FragmentActivity activity;
    public final FuriousRacingEventFragment fragment;
    public final PaintingTaskBrief paint;

    public UnlockCallback(final FuriousRacingEventFragment fragment, final FragmentActivity activity, final PaintingTaskBrief paint) {
        this.fragment = fragment;
        this.activity = activity;
        this.paint = paint;
    }

    @Override
    public final void onAdFailed(@Nullable final String s) {
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
        this.fragment.hideLoading();
    }

    @Override
    public final void onAdLoaded(@Nullable final Object o) {
        final FuriousRacingEventFragment fragment = this.fragment;
        // The loading indicator stays visible here; AdCallback hides it when the ad closes.
        fragment.adHelper.showAd(this.activity, new AdCallback(fragment, this.paint));
    }
}
