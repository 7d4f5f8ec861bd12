package com.norsalix.art.view;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.norsalix.art.model.ScratchcardReward;

/**
 * Waits for the single loop of the scratching animation: then the slot is no longer animating and
 * the area's listener learns that this slot's reward is scratched.
 */
public final class ScratchAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final ScratchcardScratchAreaView view;
    public final ScratchcardReward reward;

    public ScratchAnimationCallback(ScratchcardScratchAreaView view, ScratchcardReward reward) {
        this.view = view;
        this.reward = reward;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        view.setAnimating(false);
        ScratchcardScratchAreaView.ScratchAreaListener listener = view.getListener();
        if (listener != null) {
            listener.onScratchCompleted(reward);
        }
    }
}
