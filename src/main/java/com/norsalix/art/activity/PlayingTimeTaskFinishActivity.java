/*
 * Shows the reward screen after a playing-time goal. It reads the time reached and the diamond
 * reward from the launching intent and fills in the description, the next goal and the reward
 * text. It also hands this activity to the listeners of the double-reward, claim and close
 * controls. onCreate prepares or loads a rewarded ad for the playing_time placement, and
 * AdWaitTimer can wait up to seven seconds for that ad while a loading view is shown. Lifecycle
 * callbacks keep isResumed and isStarted current, start and cancel the button pulse, and cancel
 * both timers on destroy.
 */
package com.norsalix.art.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdPlacement;
import com.ixvonix.lib.AdPlacements;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ButtonAnimatorListener;
import com.ixvonix.lib.ButtonScaleUpdateListener;
import com.ixvonix.lib.ClaimClickListener;
import com.ixvonix.lib.CloseClickListener;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.DoubleRewardClickListener;
import com.ixvonix.lib.AdImpressionCounter;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.PlayingTimeCountDownTimer;
import com.ixvonix.lib.PlayingTimeLevel;
import com.ixvonix.lib.PlayingTimeLevels;
import com.ixvonix.lib.RewardNotifyAnimatorListener;
import com.ixvonix.lib.RewardNotifyUpdateListener;
import com.ixvonix.lib.RewardedAdAvailability;
import com.ixvonix.lib.RewardedAdPresenter;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayingTimeTaskFinishActivity extends BaseActivity {
    @NotNull
    public static final List<AdPlacement> adLocations = AdPlacements.forLocation("ad_location_playing_time");

    public ConstraintLayout containerLayout;
    public AppCompatTextView finishDescriptionText;
    public AppCompatTextView rewardText;
    public AppCompatTextView nextLevelText;

    public ConstraintLayout doubleRewardLayout;

    public AppCompatTextView claimButton;
    public AppCompatImageView closeButton;
    public AppCompatTextView diamondRewardNotifyText;

    /**
     * Hidden as one unit when playRewardNotifyAnimation switches to the reward notice.
     */
    public Group group;

    public LoadingView loadingAdView;

    /**
     * Built in onCreate; onStart and onStop start and cancel it.
     */
    public ValueAnimator buttonAnimator;

    public DiamondViewModel diamondViewModel;

    /**
     * Read from the extras extra_time and extra_reward; each defaults to 0 when absent.
     */
    public int rewardTime;
    public int rewardDiamonds;

    /**
     * isStarted is true between onStart and onStop, and isResumed between onResume and onPause;
     * AdWaitTimer reads isResumed to stop waiting once the screen leaves the foreground.
     */
    public boolean isStarted;
    public boolean isResumed;
    public boolean hasShownAd;

    @Nullable
    public PlayingTimeCountDownTimer countDownTimer;

    @NotNull
    public final AdWaitTimer adWaitTimer = new AdWaitTimer();

    /**
     * Waits up to 7000 ms for the playing_time rewarded ad and checks every 700 ms, roughly ten
     * checks in all. The first callback that finds the ad ready shows it, records an ad_hint
     * impression, hides the loading view and cancels, so one run presents the ad at most once.
     */
    public final class AdWaitTimer extends CountDownTimer {
        public AdWaitTimer() {
            super(7000L, 700L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Leaving the foreground ends the wait quietly, with no ad and no toast.
            if (!isResumed) {
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                cancel();
                return;
            }

            boolean adReady = RewardedAdAvailability.isReady("playing_time");
            // A ready ad ends the wait early; otherwise the next tick checks again.
            if (adReady) {
                RewardedAdPresenter.show("playing_time", true, 4);
                AdImpressionCounter.record("ad_hint");
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // A pause that happens during the last interval also ends the wait without showing an
            // ad or a toast.
            if (!isResumed) {
                hideLoadingAd(PlayingTimeTaskFinishActivity.this);
                cancel();
                return;
            }

            boolean adReady = RewardedAdAvailability.isReady("playing_time");
            if (adReady) {
                RewardedAdPresenter.show("playing_time", true, 4);
                AdImpressionCounter.record("ad_hint");
            } else {
                ToastHelper.instance.makeText(PlayingTimeTaskFinishActivity.this, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();

                Analytics.logger.logEvent(BundleFactory.of("type", "Ad is not ready"), "ErrorMessage_onCreate");
            }
            // The loading view is hidden on every path out of onFinish.
            hideLoadingAd(PlayingTimeTaskFinishActivity.this);
            cancel();
        }
    }

    /**
     * Throws if it is called before onCreate has assigned loadingAdView.
     */
    public static final void hideLoadingAd(PlayingTimeTaskFinishActivity playingTimeTaskFinishActivity) {
        LoadingView loadingView = playingTimeTaskFinishActivity.loadingAdView;
        if (loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to DetectTouchUtils first and then dispatched normally.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersive full-screen flags hide the system bars before the layout is inflated.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        // Missing extras give 0, so the screen then shows a zero time and a zero-diamond reward.
        rewardTime = getIntent().getIntExtra("extra_time", 0);
        rewardDiamonds = getIntent().getIntExtra("extra_reward", 0);

        setContentView(R.layout.activity_playing_time_task_finish);

        // Each lookup is null-checked, so an id missing from the layout fails at once, and is then
        // cast to the widget type stored in the field.
        View containerLayout = findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(containerLayout, "findViewById(R.id.cl_container)");
        this.containerLayout = (ConstraintLayout) containerLayout;

        View finishDescriptionText = findViewById(R.id.tv_finish_description);
        Intrinsics.checkNotNullExpressionValue(finishDescriptionText, "findViewById(R.id.tv_finish_description)");
        this.finishDescriptionText = (AppCompatTextView) finishDescriptionText;

        View rewardText = findViewById(R.id.tv_reward_text);
        Intrinsics.checkNotNullExpressionValue(rewardText, "findViewById(R.id.tv_reward_text)");
        this.rewardText = (AppCompatTextView) rewardText;

        View nextLevelText = findViewById(R.id.tv_finish_next_level);
        Intrinsics.checkNotNullExpressionValue(nextLevelText, "findViewById(R.id.tv_finish_next_level)");
        this.nextLevelText = (AppCompatTextView) nextLevelText;

        View doubleRewardLayout = findViewById(R.id.cl_double_reward);
        Intrinsics.checkNotNullExpressionValue(doubleRewardLayout, "findViewById(R.id.cl_double_reward)");
        this.doubleRewardLayout = (ConstraintLayout) doubleRewardLayout;

        View claimButton = findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(claimButton, "findViewById(R.id.tv_claim)");
        this.claimButton = (AppCompatTextView) claimButton;

        // The button icon and text views are only checked and cast here; they are not kept in
        // fields.
        View btnIcon = findViewById(R.id.iv_btn_icon);
        Intrinsics.checkNotNullExpressionValue(btnIcon, "findViewById(R.id.iv_btn_icon)");
        AppCompatImageView btnIconView = (AppCompatImageView) btnIcon;

        View btnText = findViewById(R.id.tv_btn_text);
        Intrinsics.checkNotNullExpressionValue(btnText, "findViewById(R.id.tv_btn_text)");
        AppCompatTextView btnTextView = (AppCompatTextView) btnText;

        View closeIcon = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeIcon, "findViewById(R.id.iv_close)");
        this.closeButton = (AppCompatImageView) closeIcon;

        View diamondCount = findViewById(R.id.tv_reward_diamond_count);
        Intrinsics.checkNotNullExpressionValue(diamondCount, "findViewById(R.id.tv_reward_diamond_count)");
        this.diamondRewardNotifyText = (AppCompatTextView) diamondCount;

        View group = findViewById(R.id.group);
        Intrinsics.checkNotNullExpressionValue(group, "findViewById(R.id.group)");
        this.group = (Group) group;

        View loadingView = findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(loadingView, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView) loadingView;

        this.finishDescriptionText.setText(getString(R.string.playing_time_task_finish_title, rewardTime));

        // Picks the first level in list order whose time is strictly greater than rewardTime. With
        // levels of 10, 30 and 60 and a rewardTime of 30, the 60 level is chosen, because 30 does
        // not exceed 30.
        List<PlayingTimeLevel> axis = PlayingTimeLevels.levels;
        PlayingTimeLevel levelItem = null;
        Iterator<PlayingTimeLevel> iterator = axis.iterator();
        while (iterator.hasNext()) {
            PlayingTimeLevel item = iterator.next();
            if (item.time > rewardTime) {
                levelItem = item;
                break;
            }
        }
        
        if (levelItem != null) {
            this.nextLevelText.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(getString(R.string.achievement_next_level));
            ssb.append(" : ");
            // The next-goal string is parsed as HTML, so markup in that resource shows as styled
            // text after the label and the colon.
            ssb.append(HtmlCompat.fromHtml(getResources().getString(R.string.playing_time_task_finish_next, (Object) levelItem.time), HtmlCompat.FROM_HTML_MODE_LEGACY));
            this.nextLevelText.setText(ssb);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when
            // no higher level exists.
            this.nextLevelText.setVisibility(View.INVISIBLE);
        }

        this.rewardText.setText(getString(R.string.achievement_finish_get_hint_animation, rewardDiamonds));

        // The listeners are attached through the local View references found above, which are the
        // same objects stored in the fields.
        doubleRewardLayout.setOnClickListener(new DoubleRewardClickListener(this, 14));
        claimButton.setOnClickListener(new ClaimClickListener(this, 13));
        closeIcon.setOnClickListener(new CloseClickListener(this, 11));

        // 设置按钮缩放动画
        ValueAnimator btnAnimator = ValueAnimator.ofFloat(1, 1.1f, 1);
        Intrinsics.checkNotNullExpressionValue(btnAnimator, "ofFloat(1f, 1.1f, 1f)");
        this.buttonAnimator = btnAnimator;

        this.buttonAnimator.addUpdateListener(new ButtonScaleUpdateListener(this, 3));

        
        this.buttonAnimator.addListener(new ButtonAnimatorListener(this));

        // The scale runs from 1 to 1.1 and back over 400 ms. One repeat and a 500 ms start delay
        // mean each start waits 500 ms and then pulses twice over 800 ms, since the delay is not
        // applied to the repeat.
        this.buttonAnimator.setDuration(400);
        this.buttonAnimator.setRepeatCount(1);
        this.buttonAnimator.setStartDelay(500);

        DiamondViewModelFactory factory = new DiamondViewModelFactory(
                getApplication()
        );

        // The model is held in this activity's ViewModelStore, so the same DiamondViewModel
        // instance survives configuration changes.
        diamondViewModel = new ViewModelProvider(this, factory)
                .get(DiamondViewModel.class);

        AdManager adManager = AdManager.INSTANCE;
        // A cached ad is prepared on this screen at once. Otherwise a load is started for the placements listed in
        // adLocations.
        if (AdManager.isAdReady("playing_time")) {
            RewardedAdPresenter.prepare(this, "playing_time", true, 4);
        } else {
            AdManager.loadAd(adManager, this, "playing_time", adLocations);
        }

        Bundle countBundle = new Bundle();
        // The reward time is logged as a string under the key count.
        countBundle.putString("count", String.valueOf(rewardTime));
        Analytics.logger.logEvent(countBundle, "TimeSpend_CoinBonus_onCreate");

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Both timers are cancelled so that no callback runs against a destroyed activity;
        // countDownTimer may still be null, hence the check.
        adWaitTimer.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // AdWaitTimer reads this flag on each tick and in onFinish.
        isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public final void onStart() {
        super.onStart();

        isStarted = true;
        // The pulse restarts whenever the screen becomes visible again and stops when it is
        // hidden.
        buttonAnimator.start();
    }

    @Override
    public final void onStop() {
        super.onStop();

        isStarted = false;
        buttonAnimator.cancel();
    }

    @Override
    public final void finish() {
        super.finish();

        // Zero for both animation resources removes the exit transition, so the screen closes at
        // once.
        overridePendingTransition(0, 0);
    }

    public final void claimDiamonds() {
        // Adds the whole rewardDiamonds amount through the view model; with the default extra of 0
        // it adds nothing.
        diamondViewModel.addDiamonds(rewardDiamonds);
    }

    /**
     * Switches from the reward card to a notice showing the add_n string with the reward amount:
     * the background turns transparent and the grouped views are hidden.
     */
    public final void playRewardNotifyAnimation() {
        this.containerLayout.setBackgroundColor(Color.TRANSPARENT);
        this.group.setVisibility(View.GONE);

        int diamondAdd = rewardDiamonds;

        this.diamondRewardNotifyText.setVisibility(View.VISIBLE);

        // Scale and translation are reset so that a repeated call starts from the resting position
        // even if an earlier run moved the text.
        this.diamondRewardNotifyText.setScaleX(1);
        this.diamondRewardNotifyText.setScaleY(1);
        this.diamondRewardNotifyText.setTranslationX(0);
        this.diamondRewardNotifyText.setTranslationY(0);
        this.diamondRewardNotifyText.setText(getString(
                R.string.add_n,
                diamondAdd
        ));

        // Runs from 0 to 1 over 500 ms after a 2000 ms pause; RewardNotifyUpdateListener receives
        // each value and RewardNotifyAnimatorListener the start and end events, and both hold this
        // activity.
        ValueAnimator diamondAnimator = ValueAnimator.ofFloat(0, 1);
        diamondAnimator.addUpdateListener(new RewardNotifyUpdateListener(this, 3));
        diamondAnimator.addListener(new RewardNotifyAnimatorListener(this));
        diamondAnimator.setDuration(500);
        diamondAnimator.setStartDelay(2000);
        diamondAnimator.start();
    }
}
