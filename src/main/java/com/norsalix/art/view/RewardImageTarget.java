/*
 * Fills in a scratchcard's reward picture once Glide has loaded a scratch GIF, then plays that GIF
 * once over it. The nullable reward decides the picture: most reward types get a fixed drawable,
 * type 4 gets a task preview URL and type 5 gets a card event icon. The second reward supplies the
 * index used for the card event lookup, and it is handed to the animation callback along with the
 * scratch area view. ScratchcardScratchAreaView.showReward's unscratched branch resets the same
 * kinds of state this target changes: padding, mask visibility and the finger animation.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.DimensionUtils;
import com.ixvonix.lib.GlideUtils;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.ImageRequests;
import com.ixvonix.lib.NumberUtils;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.model.ScratchcardReward;

import org.jetbrains.annotations.Nullable;

public final class RewardImageTarget extends CustomTarget<GifDrawable> {

    /**
     * Decides the picture; when it is null, no reward type matches and the reward image keeps
     * whatever it already shows.
     */
    @Nullable
    public final ScratchcardReward reward;
    public final AppCompatImageView rewardImage;
    /**
     * Never null-checked here: its index keys the card event mapping for type 5, and it goes to
     * the animation callback.
     */
    public final ScratchcardReward scratchReward;
    public final AppCompatImageView scratchedImage;
    public final AppCompatImageView maskImage;
    public final LottieAnimationView fingerAnimation;
    public final ScratchcardScratchAreaView areaView;

    public RewardImageTarget(@Nullable final ScratchcardReward reward, final AppCompatImageView rewardImage,
                             final ScratchcardReward scratchReward, final AppCompatImageView scratchedImage,
                             final AppCompatImageView maskImage, final LottieAnimationView fingerAnimation,
                             final ScratchcardScratchAreaView areaView) {
        super();
        this.reward = reward;
        this.rewardImage = rewardImage;
        this.scratchReward = scratchReward;
        this.scratchedImage = scratchedImage;
        this.maskImage = maskImage;
        this.fingerAnimation = fingerAnimation;
        this.areaView = areaView;
    }

    // Shows the revealed reward, then plays the scratch animation once over it.
    @Override
    public void onResourceReady(final GifDrawable resource, final Transition<? super GifDrawable> transition) {

        // The type stays boxed so that a null reward becomes a null type; every branch below tests
        // for null before comparing, so a null is never unboxed.
        ScratchcardReward currentReward = this.reward;
        Integer rewardType;
        if (currentReward != null) {
            rewardType = currentReward.getRewardType();
        } else {
            rewardType = null;
        }

        // Types 0, 1, 2, 8, 9 and 10 map straight to drawables; type 6 maps to the first story key
        // in the else branch further down, and type 7 to the second.
        if (rewardType != null && rewardType == 0) {
            this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_hint_1);
        } else if (rewardType != null && rewardType == 1) {
            this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_hint_2);
        } else if (rewardType != null && rewardType == 2) {
            this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_ad_ticket);
        } else if (rewardType != null && rewardType == 8) {
            this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_subscription_year);
        } else if (rewardType != null && rewardType == 9) {
            this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_subscription_month);
        } else if (rewardType != null && rewardType == 10) {
            this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_subscription_week);
        } else {
            String imageUrl;
            if (rewardType == null || rewardType != 6) {
                if (rewardType != null && rewardType == 7) {
                    this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_story_key_2);
                } else if (rewardType != null && rewardType == 3) {
                    this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_thanks);
                } else if (rewardType != null && rewardType == 4) {
                    // reward is non-null here because the type was read from it; a missing brief
                    // or preview URL leaves the image unchanged.
                    PaintingTaskBrief taskBrief = this.reward.getTaskBrief();
                    if (taskBrief != null) {
                        imageUrl = taskBrief.getPreviewFinish();
                    } else {
                        imageUrl = null;
                    }

                    Context imageContext = this.rewardImage.getContext();
                    // The load is skipped once the view's context is no longer alive, and it is
                    // sized to the view's current width and height.
                    if (ContextUtils.isContextAlive(imageContext) && imageUrl != null) {
                        ((RequestBuilder) GlideUtils.toRequestBuilder((RequestBuilder) ImageRequests.load(this.rewardImage, imageUrl).override(this.rewardImage.getWidth(), this.rewardImage.getHeight()))).into(this.rewardImage);
                    }
                } else if (rewardType != null && rewardType == 5) {
                    // Only type 5 gets a 21 dp inset on every side, rounded to whole pixels;
                    // showReward's unscratched branch sets the padding back to zero.
                    final int padding = NumberUtils.roundToInt(DimensionUtils.dpToPx(21.0F));
                    this.rewardImage.setPaddingRelative(padding, padding, padding, padding);
                    // The event key is looked up by the scratch reward's index. A missing key, or
                    // a key whose event is not found, falls back to the last collecting event; if
                    // that is null too, or it has no icon, nothing is loaded.
                    String cardEventKey = (String) ScratchcardInfo.INSTANCE.getScratchcardSaveInfo().getCardEventKeyMapping().get(this.scratchReward.getIndex());

                    CardEventInfo cardEvent;
                    if (cardEventKey == null) {
                        cardEvent = CardEventInfo.Companion.getLastCollectingEvent();
                    } else {
                        CardEventInfo.Companion companion = CardEventInfo.Companion;
                        cardEvent = companion.getEvent(cardEventKey);
                        if (cardEvent == null) {
                            cardEvent = companion.getLastCollectingEvent();
                        }
                    }

                    if (cardEvent != null) {
                        imageUrl = cardEvent.getTopGatherPropsIcon();
                        if (imageUrl != null) {
                            AppCompatImageView ivReward = this.rewardImage;
                            ImageLoader.loadIcon(ivReward, imageUrl, null);
                        }
                    }
                }
            } else {
                this.rewardImage.setImageResource(R.drawable.ic_scratchcard_reward_story_key_1);
            }
        }

        // The GIF is limited to one loop so it plays a single time, and the callback is registered
        // before start so it is attached when playback begins.
        this.scratchedImage.setVisibility(View.VISIBLE);
        this.scratchedImage.setImageDrawable((Drawable) resource);
        resource.setLoopCount(1);
        resource.registerAnimationCallback(new ScratchAnimationCallback(this.areaView, this.scratchReward));
        resource.start();
        // Only picture rewards (type 4) lift the mask to elevation 1 with the picture mask; every
        // other type, including a null reward, gets elevation 0 and the plain mask.
        this.maskImage.setVisibility(View.VISIBLE);
        ScratchcardReward maskReward = this.reward;
        boolean isPicReward;
        if (maskReward != null && maskReward.getRewardType() == 4) {
            isPicReward = true;
        } else {
            isPicReward = false;
        }

        if (isPicReward) {
            this.maskImage.setElevation(1.0F);
            this.maskImage.setImageResource(R.drawable.img_scratchcard_scratch_mask_pic);
        } else {
            this.maskImage.setElevation(0.0F);
            this.maskImage.setImageResource(R.drawable.img_scratchcard_scratch_mask);
        }

        // The reward image is then shown, and the finger hint is stopped and taken out of layout.
        this.rewardImage.setVisibility(View.VISIBLE);
        this.fingerAnimation.cancelAnimation();
        this.fingerAnimation.setVisibility(View.GONE);
    }

    /**
     * Empty: clearing the load changes none of the views, so they keep the drawables set above.
     */
    @Override
    public void onLoadCleared(@Nullable final Drawable placeholder) {
    }
}
