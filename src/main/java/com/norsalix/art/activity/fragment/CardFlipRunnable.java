/*
 * Starts the card's flip. It spins the given container 180 degrees around its vertical axis over
 * one second and hands the end of the flip to FlipAnimatorListener with the fragment and brief. It
 * also posts CoverSwapRunnable on the same view at half the animation's duration, 500 ms, so the
 * faces swap while the card is edge-on.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

public final class CardFlipRunnable implements Runnable {
    public final ConstraintLayout layout;
    public final LuckyFlopDialogFragment fragment;
    public final PaintingTaskBrief brief;

    public CardFlipRunnable(ConstraintLayout constraintLayout, LuckyFlopDialogFragment luckyFlopDialogFragment, PaintingTaskBrief paintingTaskBrief) {
        this.layout = constraintLayout;
        this.fragment = luckyFlopDialogFragment;
        this.brief = paintingTaskBrief;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConstraintLayout constraintLayout = this.layout;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(constraintLayout, View.ROTATION_Y, 0.0f, 180.0f);
        ofFloat.setDuration(1000L);
        ofFloat.start();
        // The listener is attached after start(). The end callback, which holds all the work,
        // comes a second later and is still delivered.
        ofFloat.addListener(new FlipAnimatorListener(this.fragment, this.brief));
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "onViewCreated$lambda$14$lambda$13");
        // swap the cover halfway through the flip
        constraintLayout.postDelayed(new CoverSwapRunnable(this.fragment), ofFloat.getDuration() / 2);
    }
}
