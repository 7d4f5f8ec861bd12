/*
 * Displays one scratchcard slot in either its unscratched or its revealed form. Construction
 * inflates a layout holding eight sub-layouts and keeps a reference to each. showReward hides them
 * all and then makes at most one visible. The choice comes from ScratchcardInfo's record of
 * whether the reward's index has been scratched and, if so, from the reward type. Each revealed
 * layout gets a description and a button whose click listener is built from this view and the
 * reward, while the unscratched layout gets a scratch button whose listener receives the views the
 * scratch sequence changes. Touch events are reported to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestBuilder;
import com.ixvonix.lib.AdTicketRewardClickListener;
import com.ixvonix.lib.CardEventRewardClickListener;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.DiscountRewardClickListener;
import com.ixvonix.lib.GlideUtils;
import com.ixvonix.lib.HintRewardClickListener;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.ImageRequests;
import com.ixvonix.lib.NotScratchedClickListener;
import com.ixvonix.lib.PicRewardClickListener;
import com.ixvonix.lib.StoryRewardClickListener;
import com.ixvonix.lib.ThanksRewardClickListener;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.model.ScratchcardReward;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScratchcardScratchAreaView extends ConstraintLayout {
    /**
     * One sub-layout per display state, all found in the constructor; showReward keeps at most one
     * of them visible.
     */
    @NotNull
    public final ConstraintLayout notScratchedLayout;
    @NotNull
    public final ConstraintLayout hintScratchedLayout;
    @NotNull
    public final ConstraintLayout adTicketScratchedLayout;
    @NotNull
    public final ConstraintLayout discountScratchedLayout;
    @NotNull
    public final ConstraintLayout storyScratchedLayout;
    @NotNull
    public final ConstraintLayout cardEventScratchedLayout;
    @NotNull
    public final ConstraintLayout picScratchedLayout;
    @NotNull
    public final ConstraintLayout thanksScratchedLayout;

    public boolean animating = false;
    /**
     * Holds callbacks for reward clicks and scratch completion; it may be null, and this class
     * only stores it and never invokes it.
     */
    @Nullable
    public ScratchAreaListener listener;

    public final void setAnimating(final boolean animating) {
        this.animating = animating;
    }

    @Nullable
    public final ScratchAreaListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable final ScratchAreaListener listener) {
        this.listener = listener;
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view. Each
     * looked-up id must name a ConstraintLayout, or the cast throws; a missing id leaves the field
     * null until showReward dereferences it.
     */
    public ScratchcardScratchAreaView(@NotNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.layout_scratch_area_view, this ,true);

        View clNotScratch = findViewById(R.id.cl_not_scratch);
        notScratchedLayout = (ConstraintLayout) clNotScratch;
        View clHintScratched = findViewById(R.id.cl_hint_scratched);
        hintScratchedLayout = (ConstraintLayout) clHintScratched;
        View clAdTicketScratched = findViewById(R.id.cl_ad_ticket_scratched);
        adTicketScratchedLayout = (ConstraintLayout) clAdTicketScratched;
        View clDiscountScratched = findViewById(R.id.cl_discount_scratched);
        discountScratchedLayout = (ConstraintLayout) clDiscountScratched;
        View clStoryScratched = findViewById(R.id.cl_story_scratched);
        storyScratchedLayout = (ConstraintLayout) clStoryScratched;
        View clCardEventScratched = findViewById(R.id.cl_card_event_scratched);
        cardEventScratchedLayout = (ConstraintLayout) clCardEventScratched;
        View clPicScratched = findViewById(R.id.cl_pic_scratched);
        picScratchedLayout = (ConstraintLayout) clPicScratched;
        View clThanksScratched = findViewById(R.id.cl_thanks_scratched);
        thanksScratchedLayout = (ConstraintLayout) clThanksScratched;
    }

    /**
     * Must run on every bind: it first hides all eight sub-layouts, so a reused view never shows
     * two states at once.
     */
    public final void showReward(@NotNull ScratchcardReward reward) {
        notScratchedLayout.setVisibility(View.GONE);
        
        hintScratchedLayout.setVisibility(View.GONE);
        adTicketScratchedLayout.setVisibility(View.GONE);
        discountScratchedLayout.setVisibility(View.GONE);
        storyScratchedLayout.setVisibility(View.GONE);
        cardEventScratchedLayout.setVisibility(View.GONE);
        picScratchedLayout.setVisibility(View.GONE);
        thanksScratchedLayout.setVisibility(View.GONE);

        // The shared ScratchcardInfo instance answers whether this index is scratched and, in most
        // cases below, whether it has been redeemed.
        ScratchcardInfo info = ScratchcardInfo.INSTANCE;

        CharSequence description;
        // A scratched index whose type is outside 0 to 10 reaches only the default case, which
        // leaves all eight sub-layouts hidden.
        if (info.isScratched(reward.getIndex())) {
            String text;
            Resources resources;
            int rewardType;
            int stringRes;
            switch (reward.getRewardType()) {
                case 0:
                // Hint rewards: type 0 shows the first hint drawable and formats the description
                // with 1, and type 1 shows the second with 2. The text is parsed as legacy-mode
                // HTML so markup in the string resource is rendered.
                case 1: {
                    hintScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView hintImage = (AppCompatImageView) hintScratchedLayout.findViewById(R.id.iv_hint_scratchcard_area_reward);
                    rewardType = reward.getRewardType();
                    boolean redeemed = true;
                    int imageRes;
                    if (rewardType != 0) {
                        if (rewardType == 1) {
                            imageRes = R.drawable.ic_scratchcard_reward_hint_2;
                        } else {
                            imageRes = 0;
                        }
                    } else {
                        imageRes = R.drawable.ic_scratchcard_reward_hint_1;
                    }

                    hintImage.setImageResource(imageRes);
                    TextView hintDescription = (AppCompatTextView) hintScratchedLayout.findViewById(R.id.tv_hint_scratched_description);
                    rewardType = reward.getRewardType();
                    if (rewardType != 0) {
                        if (rewardType == 1) {
                            resources = this.getResources();
                            stringRes = R.string.scratchcard_event_scratch_hint_reward;
                            Object[] formatArgs = new Object[]{2};
                            text = resources.getString(stringRes, formatArgs);
                            description = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
                        } else {
                            description = "";
                        }
                    } else {
                        resources = this.getResources();
                        stringRes = R.string.scratchcard_event_scratch_hint_reward;
                        Object[] formatArgs = new Object[]{1};
                        text = resources.getString(stringRes, formatArgs);
                        description = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    }

                    hintDescription.setText(description);
                    AppCompatTextView hintButton = (AppCompatTextView) hintScratchedLayout.findViewById(R.id.tv_hint_scratched_button);
                    // redeemed starts true and is cleared when ScratchcardInfo reports the index
                    // unredeemed, so the button stays enabled only until redemption.
                    if (!info.isRedeemed(reward.getIndex())) {
                        redeemed = false;
                    }

                    hintButton.setEnabled(!redeemed);
                    hintButton.setOnClickListener(new HintRewardClickListener(17, this, reward));
                    break;
                }
                // Ad ticket: a fixed HTML description, with the button enabled while the index is
                // unredeemed, as for the hint, card event, story and discount buttons.
                case 2: {
                    adTicketScratchedLayout.setVisibility(View.VISIBLE);
                    TextView adTicketDescription = (AppCompatTextView) adTicketScratchedLayout.findViewById(R.id.tv_ad_ticket_scratched_description);
                    text = this.getResources().getString(R.string.scratchcard_event_scratch_ad_ticket_reward);
                    adTicketDescription.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    AppCompatTextView adTicketButton = (AppCompatTextView) adTicketScratchedLayout.findViewById(R.id.tv_ad_ticket_scratched_button);
                    adTicketButton.setEnabled(!info.isRedeemed(reward.getIndex()));
                    adTicketButton.setOnClickListener(new AdTicketRewardClickListener(16, this, reward));
                    break;
                }
                // Thanks: no description or enabled state is set, so the button keeps whatever
                // enabled state it already has.
                case 3: {
                    thanksScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatTextView thanksButton = (AppCompatTextView) thanksScratchedLayout.findViewById(R.id.tv_thanks_scratched_button);
                    thanksButton.setOnClickListener(new ThanksRewardClickListener(this, 0));
                    break;
                }
                // Picture reward: the finished preview from the task brief is loaded at the view's
                // current size; the load is skipped when the context is no longer alive or there
                // is no URL.
                case 4: {
                    picScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView picPreview = (AppCompatImageView) picScratchedLayout.findViewById(R.id.iv_pic_preview);
                    PaintingTaskBrief taskBrief = reward.getTaskBrief();
                    String previewFinish;
                    if (taskBrief != null) {
                        previewFinish = taskBrief.getPreviewFinish();
                    } else {
                        previewFinish = null;
                    }

                    Context previewContext = picPreview.getContext();
                    if (ContextUtils.isContextAlive(previewContext) && previewFinish != null) {
                        ((RequestBuilder) GlideUtils.toRequestBuilder((RequestBuilder) ImageRequests.load(picPreview, previewFinish).override(picPreview.getWidth(), picPreview.getHeight()))).into(picPreview);
                    }

                    TextView picDescription = (AppCompatTextView) picScratchedLayout.findViewById(R.id.tv_pic_scratched_description);
                    text = this.getResources().getString(R.string.scratchcard_event_scratch_pic_reward);
                    picDescription.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    AppCompatTextView picButton = (AppCompatTextView) picScratchedLayout.findViewById(R.id.tv_pic_scratched_button);
                    PaintingTaskBrief buttonTaskBrief = reward.getTaskBrief();
                    // Unlike the other buttons this one ignores redemption and is disabled only
                    // when the task brief's status is Done; a missing brief gives a null status
                    // and leaves it enabled, since true ^ done equals !done.
                    ExecuteStatus executeStatus;
                    boolean done;
                    if (buttonTaskBrief != null) {
                        executeStatus = buttonTaskBrief.getExecuteStatus();
                    } else {
                        executeStatus = null;
                    }

                    if (executeStatus == ExecuteStatus.Done) {
                        done = true;
                    } else {
                        done = false;
                    }

                    picButton.setEnabled(true ^ done);
                    picButton.setOnClickListener(new PicRewardClickListener(21, this, reward));
                    break;
                }
                case 5: {
                    cardEventScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView ivReward = (AppCompatImageView) cardEventScratchedLayout.findViewById(R.id.iv_card_event_scratchcard_area_reward);
                    AppCompatImageView ivIcon = (AppCompatImageView) cardEventScratchedLayout.findViewById(R.id.iv_card_event_item);
                    // This is the same lookup RewardImageTarget uses: the saved key for this
                    // index, falling back to the last collecting event when the key is missing or
                    // unknown. The event's icon fills both the large reward image and the small
                    // item image, and nothing loads when there is no event or icon.
                    String cardEventKey = (String) info.getScratchcardSaveInfo().getCardEventKeyMapping().get(reward.getIndex());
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
                        String icon = cardEvent.getTopGatherPropsIcon();
                        if (icon != null) {
                            ImageLoader.loadIcon(ivReward, icon, null);
                            ImageLoader.loadIcon(ivIcon, icon, null);
                        }
                    }

                    TextView cardEventDescription = (AppCompatTextView) cardEventScratchedLayout.findViewById(R.id.tv_card_event_scratched_description);
                    text = this.getResources().getString(R.string.scratchcard_event_scratch_card_event_reward);
                    cardEventDescription.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    AppCompatTextView cardEventButton = (AppCompatTextView) cardEventScratchedLayout.findViewById(R.id.tv_card_event_scratched_button);
                    cardEventButton.setEnabled(!info.isRedeemed(reward.getIndex()));
                    cardEventButton.setOnClickListener(new CardEventRewardClickListener(19, this, reward));
                    break;
                }
                case 6:
                // Story keys: type 6 shows the first key drawable and formats the description with
                // "one", and type 7 shows the second with "two".
                case 7: {
                    storyScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView storyImage = (AppCompatImageView) storyScratchedLayout.findViewById(R.id.iv_story_scratchcard_area_reward);
                    rewardType = reward.getRewardType();
                    int imageRes;
                    if (rewardType != 6) {
                        if (rewardType == 7) {
                            imageRes = R.drawable.ic_scratchcard_reward_story_key_2;
                        } else {
                            imageRes = 0;
                        }
                    } else {
                        imageRes = R.drawable.ic_scratchcard_reward_story_key_1;
                    }

                    storyImage.setImageResource(imageRes);
                    TextView storyDescription = (AppCompatTextView) storyScratchedLayout.findViewById(R.id.tv_story_scratched_description);
                    rewardType = reward.getRewardType();
                    if (rewardType != 6) {
                        if (rewardType == 7) {
                            resources = this.getResources();
                            stringRes = R.string.scratchcard_event_scratch_story_reward;
                            Object[] formatArgs = new Object[]{"two"};
                            text = resources.getString(stringRes, formatArgs);
                            description = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
                        } else {
                            description = "";
                        }
                    } else {
                        resources = this.getResources();
                        stringRes = R.string.scratchcard_event_scratch_story_reward;
                        Object[] formatArgs = new Object[]{"one"};
                        text = resources.getString(stringRes, formatArgs);
                        description = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    }

                    storyDescription.setText(description);
                    AppCompatTextView storyButton = (AppCompatTextView) storyScratchedLayout.findViewById(R.id.tv_story_scratched_button);
                    storyButton.setEnabled(!info.isRedeemed(reward.getIndex()));
                    storyButton.setOnClickListener(new StoryRewardClickListener(17, this, reward));
                    break;
                }
                case 8:
                case 9:
                // Discount rewards: types 8, 9 and 10 pick the year, month and week drawables, and
                // they format the shared description string with 90, 60 and 40 respectively.
                case 10: {
                    discountScratchedLayout.setVisibility(View.VISIBLE);
                    AppCompatImageView discountImage = (AppCompatImageView) discountScratchedLayout.findViewById(R.id.iv_discount_scratchcard_area_reward);
                    int imageRes;
                    switch (reward.getRewardType()) {
                        case 8:
                            imageRes = R.drawable.ic_scratchcard_reward_subscription_year;
                            break;
                        case 9:
                            imageRes = R.drawable.ic_scratchcard_reward_subscription_month;
                            break;
                        case 10:
                            imageRes = R.drawable.ic_scratchcard_reward_subscription_week;
                            break;
                        default:
                            imageRes = 0;
                    }

                    discountImage.setImageResource(imageRes);
                    TextView discountDescription = (AppCompatTextView) discountScratchedLayout.findViewById(R.id.tv_discount_scratched_description_1);
                    switch (reward.getRewardType()) {
                        case 8: {
                            resources = this.getResources();
                            stringRes = R.string.scratchcard_event_scratch_discount_reward;
                            Object[] formatArgs = new Object[]{90};
                            text = resources.getString(stringRes, formatArgs);
                            description = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
                            break;
                        }
                        case 9: {
                            resources = this.getResources();
                            stringRes = R.string.scratchcard_event_scratch_discount_reward;
                            Object[] formatArgs = new Object[]{60};
                            text = resources.getString(stringRes, formatArgs);
                            description = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
                            break;
                        }
                        case 10: {
                            resources = this.getResources();
                            stringRes = R.string.scratchcard_event_scratch_discount_reward;
                            Object[] formatArgs = new Object[]{40};
                            text = resources.getString(stringRes, formatArgs);
                            description = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
                            break;
                        }
                        default:
                            description = "";
                    }

                    discountDescription.setText(description);
                    AppCompatTextView discountButton = (AppCompatTextView) discountScratchedLayout.findViewById(R.id.tv_discount_scratched_button);
                    discountButton.setEnabled(!info.isRedeemed(reward.getIndex()));
                    discountButton.setOnClickListener(new DiscountRewardClickListener(16, this, reward));
                    break;
                }
                default:
                    break;
            }
        } else {
            // Unscratched: the controls go back to their starting state. This undoes what
            // RewardImageTarget.onResourceReady sets on views of the same kinds: padding on the
            // reward image, a visible mask and a hidden finger hint.
            notScratchedLayout.setVisibility(View.VISIBLE);
            AppCompatImageView maskImage = (AppCompatImageView) notScratchedLayout.findViewById(R.id.iv_scratched_image_mask);
            AppCompatImageView rewardImage = (AppCompatImageView) notScratchedLayout.findViewById(R.id.iv_scratched_reward);
            AppCompatImageView notScratchedImage = (AppCompatImageView) notScratchedLayout.findViewById(R.id.iv_not_scratched_image);
            AppCompatImageView scratchingImage = (AppCompatImageView) notScratchedLayout.findViewById(R.id.iv_scratching_animation);
            AppCompatTextView scratchButton = (AppCompatTextView) notScratchedLayout.findViewById(R.id.tv_not_scratched_button);
            LottieAnimationView fingerAnimation = (LottieAnimationView) notScratchedLayout.findViewById(R.id.lottie_finger_click_animation_view);
            scratchButton.setEnabled(true);
            rewardImage.setPaddingRelative(0, 0, 0, 0);
            maskImage.setVisibility(View.GONE);
            notScratchedImage.setVisibility(View.VISIBLE);
            scratchingImage.setVisibility(View.GONE);
            fingerAnimation.setVisibility(View.VISIBLE);
            fingerAnimation.playAnimation();
            // The next reward is read from ScratchcardInfo at bind time, not at click time. It is
            // passed to the click listener along with this slot's reward and every view the
            // scratch sequence touches, and the reward image is cleared so nothing shows before
            // scratching.
            ScratchcardReward nextReward = info.getNextScratchRewardType();
            rewardImage.setImageResource(0);
            scratchButton.setOnClickListener(new NotScratchedClickListener(this, scratchButton, notScratchedImage, scratchingImage, nextReward, rewardImage, reward, maskImage, fingerAnimation));
        }
    }

    /**
     * Callbacks for each revealed reward button and for scratch completion; onThanksRewardClick is
     * the only one without a reward argument.
     */
    public interface ScratchAreaListener {
        void onCardEventRewardClick(@NotNull ScratchcardReward reward);

        void onAdTicketRewardClick(@NotNull ScratchcardReward reward);

        void onDiscountRewardClick(@NotNull ScratchcardReward reward);

        void onHintRewardClick(@NotNull ScratchcardReward reward);

        void onPicRewardClick(@NotNull ScratchcardReward reward);

        void onScratchCompleted(@NotNull ScratchcardReward reward);

        void onThanksRewardClick();

        void onStoryRewardClick(@NotNull ScratchcardReward reward);
    }

    /**
     * Each event is first reported to DetectTouchUtils with this view, then dispatched normally,
     * and the normal dispatch result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        DetectTouchUtils.viewOnTouch( "bolts", this, event );
        return super.dispatchTouchEvent( event );
    }

    /**
     * The condition is constant false, so measurement always falls through to ConstraintLayout's
     * own pass.
     */
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        }else{
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        }
    }
}
