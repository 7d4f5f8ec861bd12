/*
 * Handles a tap on the scratch button of a card that has not been scratched yet. It keeps every
 * view and both rewards that the reveal needs. On a tap it locks the button, flags the scratch
 * area as animating and hides the covered image. It then loads the scratching GIF through Glide
 * into a RewardImageTarget, which receives the stored views and rewards and carries the reveal on
 * from there.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.RewardImageTarget;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.paint.by.numbers.coloring.book.R;

/**
 * The scratch button of an unscratched slot: disables itself, hides the covered card and plays the
 * scratching animation; RewardImageTarget reveals the reward taken when the slot was bound.
 */
public final class NotScratchedClickListener implements View.OnClickListener {
    public final ScratchcardScratchAreaView view;
    public final AppCompatTextView scratchButton;
    public final AppCompatImageView notScratchedImage;
    public final AppCompatImageView scratchingImage;
    public final ScratchcardReward nextReward;
    public final AppCompatImageView rewardImage;
    public final ScratchcardReward reward;
    public final AppCompatImageView maskImage;
    public final LottieAnimationView fingerAnimation;

    public NotScratchedClickListener(ScratchcardScratchAreaView view, AppCompatTextView scratchButton,
                                     AppCompatImageView notScratchedImage, AppCompatImageView scratchingImage,
                                     ScratchcardReward nextReward, AppCompatImageView rewardImage,
                                     ScratchcardReward reward, AppCompatImageView maskImage,
                                     LottieAnimationView fingerAnimation) {
        this.view = view;
        this.scratchButton = scratchButton;
        this.notScratchedImage = notScratchedImage;
        this.scratchingImage = scratchingImage;
        this.nextReward = nextReward;
        this.rewardImage = rewardImage;
        this.reward = reward;
        this.maskImage = maskImage;
        this.fingerAnimation = fingerAnimation;
    }

    @Override
    public void onClick(View v) {
        // Disabling the button first means a second tap during the animation cannot start another
        // load.
        scratchButton.setEnabled(false);
        // The flag is set before the GIF has even loaded, and nothing in this class clears it.
        view.setAnimating(true);
        notScratchedImage.setVisibility(View.GONE);
        // Glide is bound to the scratch area view, so the request follows that view's lifecycle;
        // the target gets all the stored views and both rewards.
        Glide.with(view).asGif().load(R.raw.scratchcard_scratching)
                .into(new RewardImageTarget(nextReward, rewardImage, reward, scratchingImage, maskImage, fingerAnimation, view));
    }
}
