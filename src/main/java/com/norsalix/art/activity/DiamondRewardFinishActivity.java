/*
 * Shows the reward screen for a quest level, granting diamonds or hints according to
 * AppConfig.iabDiamond. onCreate reads the level and finish count from the launching intent and
 * derives the reward amount from experiment flags. It then picks one of three layouts, fills in
 * progress and reward text, and builds a three-stage animation that onStart starts and onStop
 * cancels. The reward is granted once through finishWithResult, which updates the diamond or hint
 * view model, returns the amount as an OK result and closes the screen. The shared reward ad
 * manager follows the lifecycle: it is attached in onCreate, marked active between onResume and
 * onPause, and destroyed in onDestroy.
 */
package com.norsalix.art.activity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.AdPlacements;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.ScreenClickDispatcher;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.ExperimentConfig;
import com.ixvonix.lib.GiftAnimatorListener;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.LoopUpdateListener;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.ProgressUpdateListener;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.TaskRunnable;
import com.ixvonix.lib.UpdateListenerDispatcher;
import com.ixvonix.lib.CloseClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiamondRewardFinishActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    @Nullable
    public AppCompatTextView titleText;
    public AppCompatTextView subtitleText;
    @Nullable
    public AppCompatImageView giftImage;
    @Nullable
    public AppCompatImageView lightImage;
    @Nullable
    public AppCompatImageView diamondImage;
    @Nullable
    public AppCompatTextView descriptionText;
    @Nullable
    public AppCompatTextView rewardCountText;
    @Nullable
    public AppCompatTextView x3Text;
    @Nullable
    public AppCompatTextView nextLevelText;
    public AppCompatTextView adButton;
    public AppCompatImageView closeButton;
    @Nullable
    public ConstraintLayout nextContainer;
    @Nullable
    public TextView progressText;
    @Nullable
    public ProgressBar dailyProgressBar;
    @Nullable
    public LottieAnimationView lottieProgress;
    public LoadingView loadingAdView;
    @Nullable
    public AppCompatTextView diamondCountText;
    @Nullable
    public ConstraintLayout diamondAddContainer;
    @Nullable
    public TextView completeDescriptionText;
    public DiamondViewModel diamondViewModel;
    public HintViewModel hintViewModel;
    public int level;
    public int finishCount;
    /**
     * onCreate always overwrites this with the amount derived from the experiment flags, so the 5
     * only holds before onCreate runs.
     */
    public int rewardAmount = 5;
    /**
     * Set once the diamonds or hints have been added. It keeps finishWithResult from granting
     * twice and makes a back press close the screen without granting.
     */
    public boolean rewardClaimed;
    public boolean isRewardPending;
    @NotNull
    public final RewardAdManager rewardAdManager = (RewardAdManager) AdPlacements.rewardFinishAd.getValue();
    @NotNull
    public String analyticsPrefix = "DailyTask";
    /**
     * Assigned at the end of onCreate; onStart and onStop throw if it is still null.
     */
    public AnimatorSet animatorSet;

    // 0 when the reward is paid in diamonds, 1 when it is paid in hints
    public static int getRewardType() {
        // The flag is read on every call rather than cached, so each branch in this class follows
        // its current value; a null flag fails the not-null check with an exception.
        Boolean iabDiamond = AppConfig.iabDiamond;
        Intrinsics.checkNotNullExpressionValue(iabDiamond, "iabDiamond");
        return (iabDiamond.booleanValue()) ? 0 : 1;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        int layout;
        int i;
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(2053);
        // A missing level defaults to 0, which matches none of the tiered levels and so gives a
        // reward of 0 under the tiered rule.
        this.level = getIntent().getIntExtra("KEY_LEVEL", 0);
        // Reward amount, where the first enabled experiment wins. Single reward gives 1. The
        // level-ten bonus gives 2 at level 10 and 1 elsewhere. Tiered gives 2 for level 1, 5 for
        // levels 3 and 5, 10 for levels 7 and 10, and 0 otherwise. With no experiment it is 0.
        if (ExperimentConfig.isSingleRewardEnabled()) {
            i = 1;
        } else if (ExperimentConfig.isLevelTenBonusEnabled()) {
            i = this.level != 10 ? 1 : 2;
        } else if (ExperimentConfig.isTieredRewardEnabled()) {
            if (this.level == 1) {
                i = 2;
            } else if (this.level == 3 || this.level == 5) {
                i = 5;
            } else if (this.level == 7 || this.level == 10) {
                i = 10;
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        this.rewardAmount = i;
        int intExtra = getIntent().getIntExtra("KEY_FINISH_COUNT", 0);
        this.finishCount = intExtra;
        // Only a positive finish count stores the level in preferences under prefDailyQuestLevel.
        if (intExtra > 0) {
            PrefUtils.putInt(this.level, "prefDailyQuestLevel");
        }
        // Any of the three daily-quest layout experiments switches to the newer layouts. Among
        // them, KEY_FROM equal to FROM_CHEST selects the chest layout; any other or missing value
        // selects the daily-quest layout.
        if (ExperimentConfig.isDailyQuestLayoutEnabled() || ExperimentConfig.isDailyQuestLayoutV2Enabled()
                || ExperimentConfig.isDailyQuestLayoutV3Enabled()) {
            String from = getIntent().getStringExtra("KEY_FROM");
            layout = Intrinsics.areEqual(from == null ? "FROM_DAILY_QUEST" : from, "FROM_CHEST") ? R.layout.activity_chest_reward_finish : R.layout.activity_daily_quest_reward_finish;
        } else {
            layout = R.layout.activity_diamond_reward_finish;
        }
        setContentView(layout);
        // The layouts do not all contain the same views, so optional views are kept nullable and
        // touched only behind null checks. Subtitle, ad button, close button and loading view are
        // checked and throw if absent.
        this.titleText = (AppCompatTextView) findViewById(R.id.tv_title);
        View findViewById = findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_subtitle)");
        this.subtitleText = (AppCompatTextView) findViewById;
        this.giftImage = (AppCompatImageView) findViewById(R.id.iv_animation_gift);
        this.lightImage = (AppCompatImageView) findViewById(R.id.iv_animation_light);
        this.diamondImage = (AppCompatImageView) findViewById(R.id.iv_animation_diamond);
        this.descriptionText = (AppCompatTextView) findViewById(R.id.tv_description);
        this.rewardCountText = (AppCompatTextView) findViewById(R.id.tv_reward_count);
        this.x3Text = (AppCompatTextView) findViewById(R.id.tv_x3);
        this.nextLevelText = (AppCompatTextView) findViewById(R.id.tv_next_level);
        View findViewById2 = findViewById(R.id.tv_ad);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_ad)");
        this.adButton = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.iv_close)");
        this.closeButton = (AppCompatImageView) findViewById3;
        this.nextContainer = (ConstraintLayout) findViewById(R.id.next);
        this.progressText = (TextView) findViewById(R.id.tv_progress);
        this.dailyProgressBar = (ProgressBar) findViewById(R.id.daily_progress);
        this.lottieProgress = (LottieAnimationView) findViewById(R.id.lottie_progress);
        View findViewById4 = findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView) findViewById4;
        this.diamondAddContainer = (ConstraintLayout) findViewById(R.id.cl_diamond_add_container);
        this.diamondCountText = (AppCompatTextView) findViewById(R.id.tv_diamond_count);
        this.completeDescriptionText = (TextView) findViewById(R.id.tv_complete_description);
        // The diamond counter is only shown when the reward is diamonds; GONE hides it without
        // keeping its space.
        ConstraintLayout constraintLayout = this.diamondAddContainer;
        if (constraintLayout != null) {
            constraintLayout.setBackgroundResource(R.drawable.bg_diamond);
        }
        ConstraintLayout constraintLayout2 = this.diamondAddContainer;
        if (constraintLayout2 != null) {
            constraintLayout2.setVisibility(getRewardType() == 0 ? 0 : 8);
        }
        AppCompatImageView appCompatImageView = this.diamondImage;
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(getRewardType() == 0 ? R.drawable.img_congratulations_diamonds : R.drawable.img_congratulations_hints);
        }
        // The button wording follows the reward type, triple for diamonds and double for hints,
        // which matches the multiplier used for x3Text below.
        TextView textView = this.adButton;
        if (textView != null) {
            textView.setText(getRewardType() == 0 ? R.string.daily_quest_triple : R.string.daily_quest_double);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvADButton");
            throw null;
        }
        View view = this.adButton;
        if (view != null) {
            view.setOnClickListener(new ScreenClickDispatcher(this, 11));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvADButton");
            throw null;
        }
        View view2 = this.closeButton;
        if (view2 != null) {
            view2.setOnClickListener(new CloseClickListener(this, 9));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }
        // With a positive finish count the screen shows progress toward a target; otherwise it
        // shows the finish subtitle and hides the progress block.
        if (this.finishCount > 0) {
            // number of finished tasks needed to reach the next quest level
            int target = 7;
            // Target by level. With tiered rewards it is 3 for level 1, 5 for level 3, 7 for level
            // 5 (the initial value is kept), 10 for level 7, and -1 otherwise. Without tiered
            // rewards it is 5 for level 3, 10 for level 5, and -1 otherwise.
            if (ExperimentConfig.isTieredRewardEnabled()) {
                if (this.level == 1) {
                    target = 3;
                } else if (this.level == 3) {
                    target = 5;
                } else if (this.level != 5) {
                    if (this.level == 7) {
                        target = 10;
                    } else {
                        target = -1;
                    }
                }
            } else if (this.level != 3) {
                target = this.level == 5 ? 10 : -1;
            } else {
                target = 5;
            }
            // The level goes in as the type parameter, e.g. level 3 logs type level_3 on event
            // DailyTask_RewardsWindow_onCreate.
            String eventName = this.analyticsPrefix + "_RewardsWindow_onCreate";
            Bundle params = new Bundle();
            params.putString("type", "level_" + this.level);
            Analytics.Companion.logEvent(params, eventName);
            AppCompatTextView appCompatTextView = this.subtitleText;
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(0);
                ConstraintLayout constraintLayout3 = this.nextContainer;
                if (constraintLayout3 != null) {
                    constraintLayout3.setVisibility(0);
                }
                TextView textView2 = this.nextLevelText;
                if (textView2 != null) {
                    // Remaining count is target minus finishCount. For example, tiered level 3
                    // with finishCount 3 gives target 5, so 2 remain; the progress text formats 3
                    // and 5, and the bar gets max 5 and progress 3.
                    textView2.setText(HtmlCompat.fromHtml(getString(R.string.tv_next_level, Integer.valueOf(target - this.finishCount)), HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                TextView textView3 = this.progressText;
                if (textView3 != null) {
                    textView3.setText(getString(R.string.m_over_n, Integer.valueOf(this.finishCount), Integer.valueOf(target)));
                }
                ProgressBar progressBar = this.dailyProgressBar;
                if (progressBar != null) {
                    progressBar.setMax(target);
                }
                ProgressBar progressBar2 = this.dailyProgressBar;
                if (progressBar2 != null) {
                    progressBar2.setProgress(this.finishCount);
                }
                LottieAnimationView lottieAnimationView = this.lottieProgress;
                if (lottieAnimationView != null) {
                    int finishCount2 = this.finishCount;
                    // Finish counts 3 and 5 each pick their own progress animation; any other
                    // count uses the 10 animation.
                    if (finishCount2 == 3) {
                        lottieAnimationView.setAnimation("daily_quest_progress_3.zip");
                    } else if (finishCount2 == 5) {
                        lottieAnimationView.setAnimation("daily_quest_progress_5.zip");
                    } else {
                        lottieAnimationView.setAnimation("daily_quest_progress_10.zip");
                    }
                    lottieAnimationView.playAnimation();
                }
                // The completion description only changes for finish counts 3 and 5, which pass 2
                // and 5 into the format; other counts keep the layout's text.
                int finishCount3 = this.finishCount;
                if (finishCount3 == 3) {
                    TextView textView4 = this.completeDescriptionText;
                    if (textView4 != null) {
                        textView4.setText(getString(R.string.daily_quest_complete_description_in_progress, 2));
                    }
                } else if (finishCount3 == 5) {
                    TextView textView5 = this.completeDescriptionText;
                    if (textView5 != null) {
                        textView5.setText(getString(R.string.daily_quest_complete_description_in_progress, 5));
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                throw null;
            }
        } else {
            AppCompatTextView appCompatTextView2 = this.subtitleText;
            if (appCompatTextView2 != null) {
                // With no finish count the subtitle gets the finish message formatted with a fixed
                // 500, and the prefix switches so this and later events use PaintingBox.
                appCompatTextView2.setText(getString(R.string.daily_quest_finish, 500));
                ConstraintLayout constraintLayout4 = this.nextContainer;
                if (constraintLayout4 != null) {
                    constraintLayout4.setVisibility(8);
                }
                this.analyticsPrefix = "PaintingBox";
                Analytics.Companion.logEvent(this.analyticsPrefix + "_RewardsWindow_onCreate");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                throw null;
            }
        }
        // Only the older diamond layout posts the title task. Posting defers it to a later turn of
        // the main thread's message queue instead of running it inside onCreate.
        if (!(ExperimentConfig.isDailyQuestLayoutEnabled() || ExperimentConfig.isDailyQuestLayoutV2Enabled()
                || ExperimentConfig.isDailyQuestLayoutV3Enabled())) {
            AppCompatTextView appCompatTextView3 = this.titleText;
            if (appCompatTextView3 != null) {
                appCompatTextView3.post(new TaskRunnable(this, 10));
            }
        }
        TextView textView6 = this.descriptionText;
        if (textView6 != null) {
            // Both texts format the raw rewardAmount, through add_n and multiply_n respectively.
            textView6.setText(getString(R.string.add_n, Integer.valueOf(this.rewardAmount)));
        }
        TextView textView7 = this.rewardCountText;
        if (textView7 != null) {
            textView7.setText(getString(R.string.multiply_n, Integer.valueOf(this.rewardAmount)));
        }
        TextView textView8 = this.x3Text;
        if (textView8 != null) {
            StringBuilder sb;
            // The bonus is the amount tripled for diamonds and doubled for hints: amount 5 shows
            // +15 or +10, and amount 0 shows +0.
            if (getRewardType() == 0) {
                sb = new StringBuilder().append('+').append(this.rewardAmount * 3);
            } else {
                sb = new StringBuilder().append('+').append(this.rewardAmount * 2);
            }
            textView8.setText(sb.toString());
        }
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        DiamondViewModelFactory diamondViewModelFactory = new DiamondViewModelFactory(application);
        // View models come from a ViewModelProvider scoped to this activity, so a configuration
        // change reuses the same instances; both factories are built from the Application.
        this.diamondViewModel = new ViewModelProvider(this, diamondViewModelFactory).get(DiamondViewModel.class);
        // Observing with this activity as lifecycle owner delivers diamond count changes only
        // while it is started, and the observer is dropped on destroy.
        this.diamondViewModel.diamondCount.observe(this, new LiveDataObserver(this, 2));
        Application application2 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application2, "application");
        HintViewModelFactory hintViewModelFactory = new HintViewModelFactory(application2);
        this.hintViewModel = new ViewModelProvider(this, hintViewModelFactory).get(HintViewModel.class);
        // Starting state for the animation: the gift is visible, unshifted and slightly squashed
        // vertically. Description, light and diamond are collapsed to zero scale, so they stay
        // invisible until something scales them back up.
        AppCompatImageView appCompatImageView2 = this.giftImage;
        if (appCompatImageView2 != null) {
            appCompatImageView2.setVisibility(0);
        }
        AppCompatImageView appCompatImageView3 = this.giftImage;
        if (appCompatImageView3 != null) {
            appCompatImageView3.setTranslationY(0.0f);
        }
        AppCompatImageView appCompatImageView4 = this.giftImage;
        if (appCompatImageView4 != null) {
            appCompatImageView4.setScaleY(0.9f);
        }
        TextView textView9 = this.descriptionText;
        if (textView9 != null) {
            textView9.setScaleX(0.0f);
        }
        TextView textView10 = this.descriptionText;
        if (textView10 != null) {
            textView10.setScaleY(0.0f);
        }
        AppCompatImageView appCompatImageView5 = this.lightImage;
        if (appCompatImageView5 != null) {
            appCompatImageView5.setScaleX(0.0f);
        }
        AppCompatImageView appCompatImageView6 = this.lightImage;
        if (appCompatImageView6 != null) {
            appCompatImageView6.setScaleY(0.0f);
        }
        AppCompatImageView appCompatImageView7 = this.diamondImage;
        if (appCompatImageView7 != null) {
            appCompatImageView7.setScaleX(0.0f);
        }
        AppCompatImageView appCompatImageView8 = this.diamondImage;
        if (appCompatImageView8 != null) {
            appCompatImageView8.setScaleY(0.0f);
        }
        // Stage one runs the values 0, 1, 0, 1, 0 over one second into its update listener, with
        // the gift listener also attached to this stage.
        ValueAnimator animator1 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f, 0.0f, 1.0f, 0.0f});
        animator1.addUpdateListener(new UpdateListenerDispatcher(this, 2));
        animator1.addListener(new GiftAnimatorListener(this));
        animator1.setDuration(1000L);
        // Stage two ramps from 0 to 1 in half a second.
        ValueAnimator animator2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator2.addUpdateListener(new ProgressUpdateListener(this, 2));
        animator2.setDuration(500L);
        // Stage three loops from 0 to 1 every 2.5 seconds at constant speed with infinite repeats,
        // so the set never ends by itself and has to be cancelled in onStop.
        ValueAnimator animator3 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator3.addUpdateListener(new LoopUpdateListener(this, 1));
        animator3.setDuration(2500L);
        animator3.setInterpolator(new LinearInterpolator());
        animator3.setRepeatCount(-1);
        this.animatorSet = new AnimatorSet();
        // playSequentially runs the three stages one after another. The set is started in onStart,
        // so it begins again from stage one each time the activity becomes visible.
        this.animatorSet.playSequentially(animator1, animator2, animator3);
        // The ad manager is attached last, after the views and view models are set up.
        this.rewardAdManager.attach(this, null);
    }

    @Override
    public final void finish() {
        super.finish();
        // The fade transition is set right after finish so it replaces the default exit animation.
        overridePendingTransition(com.bytedance.R.anim.abc_fade_in, com.bytedance.R.anim.abc_fade_out);
    }

    @Override
    public final void onBackPressed() {
        // A back press grants the reward if it has not been claimed yet, then closes. Once the
        // reward is claimed, a back press only closes and keeps any result already set.
        if (this.rewardClaimed) {
            finish();
        } else {
            finishWithResult(this.rewardAmount);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.rewardAdManager.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Together with onResume, this keeps isActive true only while the screen is in the
        // foreground.
        this.rewardAdManager.isActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.rewardAdManager.isActive = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            // Starts the whole sequence again each time the activity becomes visible.
            animatorSet2.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            // Cancelling stops the endless loop stage, so no update listener keeps running while
            // the activity is hidden.
            animatorSet2.cancel();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animatorSet");
            throw null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch goes to DetectTouchUtils first; normal dispatch and its return value are
        // unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void finishWithResult(int amount) {
        // The grant step runs only once. rewardClaimed stays true afterwards, so repeat calls skip
        // adding but still set the result and finish.
        if (!this.rewardClaimed) {
            int rewardType = getRewardType();
            // Type 0 adds diamonds and type 1 adds hints; getRewardType returns nothing else.
            if (rewardType != 0) {
                if (rewardType == 1) {
                    HintViewModel hintViewModel2 = this.hintViewModel;
                    if (hintViewModel2 != null) {
                        hintViewModel2.addHints(amount);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("hintViewModel");
                        throw null;
                    }
                }
            } else {
                DiamondViewModel diamondViewModel2 = this.diamondViewModel;
                if (diamondViewModel2 != null) {
                    diamondViewModel2.addDiamonds(amount);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                    throw null;
                }
            }
            this.rewardClaimed = true;
        }
        // The result is set on every call: OK, with the amount under KEY_DIAMOND_COUNT or
        // KEY_HINT_COUNT by reward type. For example, diamonds with amount 5 puts 5 under
        // KEY_DIAMOND_COUNT.
        int rewardType2 = getRewardType();
        if (rewardType2 != 0) {
            if (rewardType2 == 1) {
                Intent intent = new Intent();
                intent.putExtra("KEY_HINT_COUNT", amount);
                setResult(-1, intent);
            }
        } else {
            Intent intent2 = new Intent();
            intent2.putExtra("KEY_DIAMOND_COUNT", amount);
            setResult(-1, intent2);
        }
        // finish is skipped only when the activity is both finishing and already destroyed.
        if (isFinishing() && isDestroyed()) {
            return;
        }
        finish();
    }
}
