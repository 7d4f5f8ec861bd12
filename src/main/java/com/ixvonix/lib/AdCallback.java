/*
 * Handles the outcome of a rewarded ad shown to unlock one painting task in the racing event
 * fragment. onAdReward sets the success flag and launches RewardCoroutine on the IO dispatcher in
 * the fragment's lifecycle scope. onAdClosed later reads that flag to unlock the task in the
 * fragment, and hides the loading indicator whether or not a reward came.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;
import kotlinx.coroutines.Dispatchers;

public final class AdCallback extends RewardedAdHelper.AdListener {
    public final FuriousRacingEventFragment fragment;
    public final PaintingTaskBrief paint;
    public boolean success;

    public AdCallback(final FuriousRacingEventFragment fragment, final PaintingTaskBrief paint) {
        this.fragment = fragment;
        this.paint = paint;
    }

    @Override
    public final void onAdClosed() {
        if (this.success) {
            // The flag is cleared before unlocking, so a second close callback cannot unlock the
            // same task twice.
            this.success = false;
            this.fragment.unlockTask(this.paint);
        }
        this.fragment.hideLoading();
    }

    @Override
    public final void onAdReward(final int i, @Nullable final String s) {
        this.success = true;
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), Dispatchers.getIO(), 0,
                new RewardCoroutine(this.fragment, this.paint, null), 2);
    }
}
