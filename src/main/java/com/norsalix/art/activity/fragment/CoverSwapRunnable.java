/*
 * Swaps the card's faces mid-flip. CardFlipRunnable posts it at half the flip's duration, when the
 * container is edge-on, and it hides the front cover while showing the Glide-loaded image and its
 * shadow border, which FlipAnimatorListener later blinks for rare cards.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.DialogLuckyFlopLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CoverSwapRunnable implements Runnable {
    public final LuckyFlopDialogFragment fragment;

    public CoverSwapRunnable(LuckyFlopDialogFragment luckyFlopDialogFragment) {
        this.fragment = luckyFlopDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogLuckyFlopLayoutBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View imageView = binding.ivCover;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivCover");
        // 8 is View.GONE and 0 is View.VISIBLE; GONE also gives up the cover's layout space.
        imageView.setVisibility(8);
        View imageView2 = binding.ivCoverLoadFinish;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivCoverLoadFinish");
        imageView2.setVisibility(0);
        View imageView3 = binding.ivShadowBorder;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.ivShadowBorder");
        imageView3.setVisibility(0);
    }
}
