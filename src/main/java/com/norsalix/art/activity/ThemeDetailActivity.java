/*
 * Shows one theme's page: a header with title, description, duration, banner and up to two reward
 * slots, above a grid of painting tasks filled from view models whose LiveData onCreate observes.
 * Taps reach taskClickListener, which chooses between opening the task, a diamond purchase, a
 * subscription offer, or an ad that must reward before the task opens. Ad waits keep one
 * CountDownTimer in adCountDownTimer. It polls every tenth of adTimeoutMillis, acts only while
 * isResumed, and is cancelled in onDestroy. Opening a task sets pendingTaskId and
 * hasPendingReload, so onResume reloads and the collect callbacks can scroll to that task.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ixvonix.lib.AdPlacement;
import com.ixvonix.lib.AdStatus;
import com.ixvonix.lib.AdPlacements;
import com.ixvonix.lib.CallbackRunnable;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppFlavor;
import com.ixvonix.lib.BackClickListener;
import com.ixvonix.lib.BillingObserver;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CardEventObserver;
import com.ixvonix.lib.CardEventViewModel;
import com.ixvonix.lib.CloudSync;
import com.ixvonix.lib.EventReporter;
import com.ixvonix.lib.ContextUtils;
import com.norsalix.art.activity.fragment.DialogLauncher;
import com.ixvonix.lib.DiamondUnlockConfirmListener;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LogHelper;
import com.ixvonix.lib.MapUtils;
import com.ixvonix.lib.PaintingTaskAdapter;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.Prefs;
import com.ixvonix.lib.PurchaseObserver;
import com.ixvonix.lib.PurchaseViewModel;
import com.ixvonix.lib.RefreshListener;
import com.ixvonix.lib.RewardAdLauncher;
import com.ixvonix.lib.RewardIconTarget;
import com.ixvonix.lib.RewardedVideoManager;
import com.ixvonix.lib.ScreenUtils;
import com.ixvonix.lib.ThemeDataObserver;
import com.ixvonix.lib.ThemeTaskListViewModel;
import com.ixvonix.lib.ThemeTaskListViewModelFactory;
import com.ixvonix.lib.ThemeTasksObserver;
import com.ixvonix.lib.ThemeViewModel;
import com.ixvonix.lib.ThemeViewModelFactory;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnlockAdCountDownTimer;
import com.ixvonix.lib.UnlockAdLimiter;
import com.ixvonix.lib.UnlockAdListener;
import com.ixvonix.lib.NativeAdManager;
import com.ixvonix.lib.RewardedAdHelper;
import com.ixvonix.lib.UnlockTaskObserver;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModelFactory;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most view and view-model fields are set in onCreate, and every read checks for null and throws
 * UninitializedPropertyAccessException. Any listener, observer or method that reads them must
 * therefore not run before onCreate has set them.
 */
public final class ThemeDetailActivity extends BaseActivity {

    /**
     * Placements passed to AdManager.showAd in unlockWithAd and unlockWithAdFallback. The
     * readiness checks in isRewardAdAvailable and unlockWithAdFallback use
     * PaintingTaskListFragment.unlockAdLocations instead.
     */
    @NotNull
    public static final List<AdPlacement> adLocations = AdPlacements.create("ad_location_unlock");
    // Flavors that show the header in its dark style
    public static final boolean hasAnyFeatureFlag = AppFlavor.isDarkFlavorAlpha() || AppFlavor.isDarkFlavorBeta()
            || AppFlavor.isDarkFlavorGamma() || AppFlavor.isDarkFlavorDelta() || AppFlavor.isDarkFlavorEpsilon()
            || AppFlavor.isDarkFlavorZeta() || AppFlavor.isDarkFlavorEta() || AppFlavor.isDarkFlavorTheta()
            || AppFlavor.isDarkFlavorIota() || AppFlavor.isDarkFlavorKappa() || AppFlavor.isDarkFlavorLambda()
            || AppFlavor.isDarkFlavorMu() || AppFlavor.isDarkFlavorNu() || AppFlavor.isDarkFlavorXi()
            || AppFlavor.isDarkFlavorOmicron() || AppFlavor.isDarkFlavorPi() || AppFlavor.isDarkFlavorRho()
            || AppFlavor.isDarkFlavorSigma() || AppFlavor.isDarkFlavorTau();
    /**
     * Optional view from the layout. onHighlightChanged shows it while an item is highlighted and
     * hides it otherwise, and skips it when the layout has none.
     */
    @Nullable
    public View notHighlightAreaBody;
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvDescription;
    public AppCompatTextView tvDuration;
    public AppCompatImageView ivDuration;
    public RecyclerView rvTaskList;
    public AppCompatImageView ivBanner;
    public AppCompatImageView ivGift;
    public AppCompatTextView tvReward;
    public ConstraintLayout clReward1;
    public AppCompatImageView ivReward1;
    public AppCompatTextView tvReward1;
    public ConstraintLayout clReward2;
    public AppCompatImageView ivReward2;
    public AppCompatTextView tvReward2;
    public ProgressBar loadingView;
    public View emptyView;
    public LoadingView loadingAdView;
    /**
     * Shared with the collect callbacks, which push pages into it and ask it whether it can
     * scroll.
     */
    public PaintingTaskAdapter paintingTaskAdapter;
    public ItemClickCollectView collectAnimation;
    public ViewGroup longClickContainer;
    /**
     * Id of the task last opened by openTaskDetail. A collect callback clears it when it finds
     * that task first in a page and schedules the scroll.
     */
    @Nullable
    public String pendingTaskId;
    /**
     * Source of the theme's task lists. Also used for markTaskOpened and reload, and for the
     * application passed to EventReporter.
     */
    public ThemeTaskListViewModel model;
    /**
     * Holds the UnlockTaskViewModel whose unlock-task LiveData onCreate observes with an
     * UnlockTaskObserver.
     */
    public UnlockTaskViewModel themeViewModel;
    /**
     * May be null. Both tap handlers treat a null wallet like one that cannot afford the price.
     */
    @Nullable
    public DiamondViewModel diamondWallet;
    /**
     * Read for hasTicket before an ad unlock, and for ticketState when the reward list is built.
     */
    public AdTicketViewModel adTicketViewModel;
    public BillingViewModel mBillingViewModel;
    /**
     * Set when a task is opened. While it is true, each onResume calls reloadTheme.
     */
    public boolean hasPendingReload;
    /**
     * True between onResume and onPause. While it is false, the ad-wait timers do nothing in
     * onFinish and onTick launches no ad.
     */
    public boolean isResumed;
    /**
     * The current ad wait, replaced each time a new wait starts. onDestroy cancels it, and
     * onResume restarts it while the ad loading view is visible.
     */
    @Nullable
    public CountDownTimer adCountDownTimer;
    /**
     * Task to open once a result with request code 104 and RESULT_OK arrives.
     */
    @Nullable
    public PaintingTaskBrief pendingActivityResultTask;
    /**
     * When true, diamond prices are halved with integer division before the wallet check and the
     * confirm dialog.
     */
    public boolean isHalfPriceEnabled;
    @Nullable
    public PaintingTaskBrief pendingUnlockTask;
    /**
     * Passed to showRewards as enabled. It decides whether the reward slots are active, what the
     * second slot reveals, and whether the reward screen may open.
     */
    public boolean isRewardExpanded;
    /** The reward screen was opened from this page. */
    public boolean isRewardShown;
    public boolean isAdShowing;
    /**
     * When true, showTaskList leaves the loading spinner hidden. showEmptyState and hideLoading
     * set it back to false.
     */
    public boolean isRefreshing;
    public SwipeRefreshLayout swipeLayout;
    @Nullable
    public ViewGroup clContainer;
    @Nullable
    public View notHighlightArea;
    /**
     * Ids that openTaskDetail and openFinishedTask refuse to open; a tap on one of them is only
     * logged.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet<>();
    /**
     * Unlocked tasks. A diamond-priced task whose id matches any entry's taskId opens without a
     * purchase. The list is scanned linearly on each tap.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskInfos = new ArrayList<>();
    @NotNull
    public ArrayList cachedTasks = new ArrayList<>();
    /**
     * Length of an ad wait in ms. Each timer ticks every tenth of it, so 7000 ms gives a tick
     * about every 700 ms, roughly ten chances to find a ready ad before onFinish.
     */
    public final long adTimeoutMillis;
    /**
     * Rewards for the current theme, set by ThemeBinder. It starts as an empty list, not null.
     */
    @NotNull
    public List<ThemeReward> rewardList;
    /**
     * Always true in this class. It is combined with the preview-flavor check in openTaskDetail
     * and onPreviewClick.
     */
    public final boolean isAdUnlockEnabled;
    @NotNull
    public final PreviewDialogCallback previewCallback;
    /**
     * One listener instance serves the grid adapter and every HighlightImageDialog opened by a
     * long press, so highlight, collect and click events from both reach the same handlers.
     */
    @NotNull
    public final PaintingTaskAdapter.TaskClickListener taskClickListener;

    /**
     * Sets the final fields and builds taskClickListener. The listener's methods read activity
     * fields only when events arrive, which is after onCreate has bound them.
     */
    public ThemeDetailActivity() {
        this.adTimeoutMillis = 7000L;
        this.rewardList = CollectionsKt.emptyList();
        this.isAdUnlockEnabled = true;
        this.previewCallback = new PreviewDialogCallback();
        this.taskClickListener = new PaintingTaskAdapter.TaskClickListener() {
            @Override
            public final void onHighlightChanged(boolean z, @Nullable View view, @Nullable View view2) {
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                RecyclerView recyclerView = activity.rvTaskList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
                View view3 = activity.notHighlightArea;
                ViewGroup viewGroup = activity.longClickContainer;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("longClickContainer");
                    throw null;
                }
                HighlightImageDialog.Companion.highlight(z, view, view2, recyclerView, view3, viewGroup);
                View view4 = ThemeDetailActivity.this.notHighlightAreaBody;
                if (view4 != null) {
                    // 0 shows the body while z is true; 8 removes it from the layout otherwise.
                    view4.setVisibility(z ? 0 : 8);
                }
            }

            @Override
            public final void onItemShown() {
            }

            @Override
            public final void onCollectClick(float touchX, float touchY) {
                // The collect animation is a 52 dp square placed so its centre sits 13 dp right of
                // and below the touch point. Example at density 2: 52 dp = 104 px, half = 52 px
                // and 13 dp = 26 px, so x = touchX - 26 and the centre lands at touchX + 26.
                int intValue = (int) ScreenUtils.dpToPx(52.0f);
                LottieAnimationView collectAnimation = ThemeDetailActivity.this.collectAnimation;
                if (collectAnimation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                ViewParent parent = collectAnimation.getParent();
                // The params are built for the parent's own layout class so the parent accepts
                // them. Any other parent gets plain ViewGroup params of the same size.
                ViewGroup.LayoutParams layoutParams = parent instanceof ConstraintLayout
                        ? new ConstraintLayout.LayoutParams(intValue, intValue)
                        : parent instanceof CoordinatorLayout ? new CoordinatorLayout.LayoutParams(intValue, intValue)
                        : new ViewGroup.LayoutParams(intValue, intValue);
                collectAnimation.setLayoutParams(layoutParams);
                float half = intValue / 2;
                collectAnimation.setX(touchX - half + ((int) ScreenUtils.dpToPx(13.0f)));
                collectAnimation.setY(touchY - half + ((int) ScreenUtils.dpToPx(13.0f)));
                collectAnimation.setVisibility(0);
                collectAnimation.cancelAnimation();
                collectAnimation.playAnimation();
                new Handler().postDelayed(new CallbackRunnable(ThemeDetailActivity.this, 4), 500L);
            }

            // Opens a HighlightImageDialog for the pressed task with its screen location,
            // position, flag z and bitmap. The dialog gets this same listener, so its events come
            // back to these handlers.
            @Override
            public final void onItemLongPress(@NotNull int[] location, @NotNull PaintingTaskBrief taskBrief, int position,
                    boolean z, @NotNull Bitmap originalBitmap, boolean isGallery) {
                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                HighlightImageDialog dialog = HighlightImageDialog.Companion.newInstance(isGallery);
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                dialog.location = location;
                dialog.setTask(taskBrief, position, z);
                PaintingTaskAdapter.TaskClickListener listener = activity.taskClickListener;
                Intrinsics.checkNotNullParameter(listener, "taskClickListener");
                dialog.taskClickListener = listener;
                dialog.setBitmap(originalBitmap);
                // The observer is added before show, so however the dialog goes away, its
                // destruction clears the highlight through onHighlightChanged(false, null, null).
                dialog.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public final void onDestroy() {
                        onHighlightChanged(false, null, null);
                    }
                });
                dialog.show(supportFragmentManager, "");
            }

            @Override
            public final void onCollectAnimationEnd() {
            }

            @Override
            public final void onCollectChanged(@NotNull PaintingTaskBrief taskBrief, boolean z) {
                Intrinsics.checkNotNullParameter(taskBrief, "task");
                // markTaskOpened runs only when z is true; false does nothing here.
                if (z) {
                    ThemeTaskListViewModel themeModel = ThemeDetailActivity.this.model;
                    if (themeModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    ThemeTaskListViewModel.markTaskOpened(themeModel, taskBrief.getId());
                }
            }

            @Override
            public final void onLongClickEnd() {
            }

            @Override
            public final void onHeaderClick() {
            }

            // Decides what a tap on a task does, trying in order: a finished task, an owned
            // Halloween pack, a diamond price, the ad gate, then a plain open.
            @Override
            public final void onTaskClick(int i, @NotNull PaintingTaskBrief taskBrief) {
                Intrinsics.checkNotNullParameter(taskBrief, "task");
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                // Each outcome leaves this labelled block instead of returning, so the analytics
                // after it run for every tap that does not throw.
                handled:
                {
                    // A Done task opens its detail dialog instead of the painting screen.
                    if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                        openFinishedTask(taskBrief.getId());
                        break handled;
                    }
                    // A Halloween task opens directly when the pack is owned. Without the pack it
                    // falls through to the price and ad checks like any other task.
                    if (taskBrief.isCertainTask("Halloween")) {
                        BillingViewModel billingViewModel = activity.mBillingViewModel;
                        if (billingViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                            throw null;
                        }
                        if (billingViewModel.hasHalloweenPack()) {
                            activity.openTaskDetail(taskBrief, true);
                            break handled;
                        }
                    }
                    if (taskBrief.getDiamondPrice() > 0) {
                        boolean unlocked = false;
                        // The task counts as unlocked when any UnlockTaskInfo has its id; the scan
                        // stops at the first match.
                        for (UnlockTaskInfo info : activity.unlockTaskInfos) {
                            if (Intrinsics.areEqual(info.taskId, taskBrief.getId())) {
                                unlocked = true;
                                break;
                            }
                        }
                        if (unlocked) {
                            activity.openTaskDetail(taskBrief, true);
                        } else {
                            // Example: a price of 15 with half price on becomes 15 / 2 = 7. That 7
                            // is both checked against the wallet and shown in the confirm dialog.
                            int diamondPrice = activity.isHalfPriceEnabled ? taskBrief.getDiamondPrice() / 2 : taskBrief.getDiamondPrice();
                            DiamondViewModel wallet = activity.diamondWallet;
                            // A null wallet or a short balance leads to the store dialog, when IAB
                            // diamonds are enabled, and then the insufficient-diamond toast. The
                            // toast shows in either case.
                            if (wallet != null && wallet.canAfford(diamondPrice)) {
                                ThemeDetailActivity.showDiamondConfirm(activity, diamondPrice, taskBrief);
                            } else {
                                if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                    DialogLauncher.showStoreDialog(supportFragmentManager, "this@ThemeDetailActivity.supportFragmentManager", "purchase", supportFragmentManager, "promotion_store_dialog");
                                }
                                ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
                            }
                        }
                    } else if (AdStatus.getEnabled() && !activity.isTaskShownEnterAd(taskBrief.getId(), false)) {
                        // Subscription-only pictures open the subscription offer instead
                        if (taskBrief.getSubScript() == 6 && AdStatus.getEnabled() && !FeatureFlags.isSubscribed) {
                            // Reached only for a free task with ads enabled and no stored ad
                            // record. The offer screen opens with fixed arguments and the tap ends
                            // here without unlocking.
                            Intent intent = ChristmasPromotionActivity.Companion.createIntent(activity, false, "4.99usd_week", null, "vip", 48);
                            startActivityWithBrandSafety(activity, intent);
                            break handled;
                        }
                        // isTaskShownEnterAd with false returned false to get here, which it does
                        // whenever rememberAdUnlockedTasks is off. Called with true, it reads the
                        // stored set anyway, so a task saved there gets the continue ad instead of
                        // the unlock flow. If that ad is not ready, the task simply opens.
                        if (FirebaseRemoteConfigManager.Companion.getInstance(activity).isContinueAdEnabled()
                                && activity.isTaskShownEnterAd(taskBrief.getId(), true)) {
                            RewardedVideoManager rewardedVideoManager = RewardedVideoManager.INSTANCE;
                            if (RewardedVideoManager.isAdReady("continue")) {
                                rewardedVideoManager.showAd(new ContinueAdListener(activity, taskBrief), "continue", false);
                            } else {
                                activity.openTaskDetail(taskBrief, true);
                            }
                        } else {
                            // The ad type depends on the task, as getUnlockAdType shows. When
                            // UnlockAdLimiter says no ad is due for that type, the task opens with
                            // no ad.
                            String unlockAdType = activity.getUnlockAdType(taskBrief);
                            if (!UnlockAdLimiter.shouldShowAd(activity, unlockAdType, true)) {
                                activity.openTaskDetail(taskBrief, true);
                            } else {
                                // The ad starts straight away only when the unlock-image dialog is
                                // off, a reward ad is ready and no ad ticket is held. Otherwise
                                // control drops to the RewardLoadingDialog below.
                                if (!RewardLoadingDialog.Companion.isShowUnlockImageDialog(activity) && activity.isRewardAdAvailable()) {
                                    AdTicketViewModel adTicketViewModel = activity.adTicketViewModel;
                                    if (adTicketViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                        throw null;
                                    }
                                    if (!adTicketViewModel.hasTicket()) {
                                        activity.markTaskAdShown(taskBrief.getId());
                                        // Both the rewarded-video path and the AdManager path wait
                                        // up to adTimeoutMillis for an ad, and open the task only
                                        // after a reward.
                                        if (AdManager.useRewardedVideoManager("unlock")) {
                                            activity.unlockWithRewardVideo(activity, taskBrief);
                                            break handled;
                                        }
                                        activity.unlockWithAdFallback(activity, taskBrief);
                                        break handled;
                                    }
                                }
                                // Reached when an ad ticket is held, no ad is ready, or the
                                // unlock-image dialog is on. The dialog gets a
                                // WatchAdDialogListener built with this task and fragment manager.
                                activity.markTaskAdShown(taskBrief.getId());
                                FragmentManager supportFragmentManager3 = activity.getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "this@ThemeDetailActivity.supportFragmentManager");
                                RewardLoadingDialog rewardLoadingDialog = RewardLoadingDialog.Companion.newInstance("unlock_pics");
                                rewardLoadingDialog.setListener(new WatchAdDialogListener(activity, taskBrief, supportFragmentManager3));
                                rewardLoadingDialog.show(supportFragmentManager3, "watch_ad_to_unlock");
                            }
                        }
                    } else {
                        activity.openTaskDetail(taskBrief, true);
                    }
                }
                // Logged after every decision above, including ones that only show a toast: a
                // theme event with the theme key and task id, a generic Image_onClick from module,
                // and a click record for the task.
                String themeId = activity.getThemeId();
                Bundle bundle = BundleFactory.bundleOf("themeKey", themeId);
                bundle.putString("cardName", taskBrief.getId());
                Analytics.Companion.logEvent(bundle, "Theme_Image_onClick");
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", "module");
                Analytics.Companion.logEvent(bundle2, "Image_onClick");
                Analytics.Companion.recordTaskClick(taskBrief.getId());
            }

            @Override
            public final void onFooterClick() {
            }

            // Handles a tap on a task's preview with a different order from onTaskClick. There is
            // no Halloween, subscription or continue-ad branch. The closing analytics use
            // Explorer_Image_onClick with the theme id as both module and theme name.
            @Override
            public final void onPreviewClick(int i, @NotNull PaintingTaskBrief taskBrief) {
                Intrinsics.checkNotNullParameter(taskBrief, "task");
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    openFinishedTask(taskBrief.getId());
                } else if (taskBrief.getDiamondPrice() > 0) {
                    boolean unlocked = false;
                    for (UnlockTaskInfo info : activity.unlockTaskInfos) {
                        if (Intrinsics.areEqual(info.taskId, taskBrief.getId())) {
                            unlocked = true;
                            break;
                        }
                    }
                    // A diamond task that is not unlocked but is Processing skips the purchase and
                    // opens directly. onTaskClick has no such exception.
                    if (!unlocked && taskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                        int diamondPrice = activity.isHalfPriceEnabled ? taskBrief.getDiamondPrice() / 2 : taskBrief.getDiamondPrice();
                        DiamondViewModel wallet = activity.diamondWallet;
                        if (wallet != null && wallet.canAfford(diamondPrice)) {
                            ThemeDetailActivity.showDiamondConfirm(activity, diamondPrice, taskBrief);
                        } else {
                            if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                DialogLauncher.showStoreDialog(supportFragmentManager, "this@ThemeDetailActivity.supportFragmentManager", "purchase", supportFragmentManager, "promotion_store_dialog");
                            }
                            ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
                        }
                    } else {
                        activity.openTaskDetail(taskBrief, true);
                    }
                } else if (AdStatus.getEnabled() && !activity.isTaskShownEnterAd(taskBrief.getId(), false)) {
                    // In the preview flavor with ad unlock on, a task with no stored ad record
                    // goes to startRewardUnlock. Outside that flavor, a task that is not
                    // Processing goes to unlockFallback, and the return after it skips the logging
                    // below.
                    if (AppFlavor.isPreviewFlavor() && activity.isAdUnlockEnabled) {
                        if (activity.isTaskShownEnterAd(taskBrief.getId(), false)) {
                            if (taskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                                activity.unlockFallback(taskBrief);
                                return;
                            }
                            activity.openTaskDetail(taskBrief, false);
                        } else {
                            ThemeDetailActivity.startRewardUnlock(activity, taskBrief);
                        }
                    } else {
                        if (taskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                            activity.unlockFallback(taskBrief);
                            return;
                        }
                        ThemeDetailActivity.startRewardUnlock(activity, taskBrief);
                    }
                } else {
                    // Without the ad gate, a Processing task opens directly and any other status
                    // goes to unlockFallback.
                    if (taskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                        activity.unlockFallback(taskBrief);
                        return;
                    }
                    activity.openTaskDetail(taskBrief, true);
                }
                String themeId = activity.getThemeId();
                Bundle bundle = new Bundle();
                bundle.putString("cardName", taskBrief.getId());
                bundle.putString("moduleName", themeId);
                bundle.putString("themeName", themeId);
                Analytics.Companion.logEvent(bundle, "Explorer_Image_onClick");
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", "module");
                Analytics.Companion.logEvent(bundle2, "Image_onClick");
                Analytics.Companion.recordTaskClick(taskBrief.getId());
            }

            // Shows a non-cancellable TaskDetailDialog for a finished task, unless its id is in
            // processingTaskIds; in that case the tap is only logged.
            public final void openFinishedTask(String str) {
                if (ThemeDetailActivity.this.processingTaskIds.contains(str)) {
                    LogHelper.logConcat("Task ", str, " is in processing.", "ThemeDetailActivity");
                    return;
                }
                TaskDetailDialog detailDialog = TaskDetailDialog.Companion.newInstance(str, null, 6);
                detailDialog.setCancelable(false);
                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                detailDialog.show(supportFragmentManager, "task_detail_dialog");
            }
        };
    }

    /** The collect animation has played (CallbackRunnable type 4): it is hidden and stopped. */
    public static final void onDelayedAction(ThemeDetailActivity activity) {
        // Returns quietly when the collect view is not bound, unlike onCollectClick, which throws
        // in that case.
        ItemClickCollectView collectView = activity.collectAnimation;
        if (collectView == null) {
            return;
        }
        collectView.setVisibility(8);
        collectView.cancelAnimation();
    }

    /**
     * Tells the adapter which positions are fully on screen. The scroll listener calls it when
     * scrolling settles.
     */
    public static final void refreshVisibleRange(ThemeDetailActivity activity) {
        RecyclerView recyclerView = activity.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition;
        int lastCompletelyVisibleItemPosition;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
            int[] intArray = sglm.findFirstCompletelyVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(intArray, "intArray");
            // For a staggered grid the range spans all columns. Example: first positions [4, 3]
            // and last positions [9, 10] give the range 3 to 10. If any column reports -1, the
            // minimum is -1 and the check below skips the update.
            Integer min = ArraysKt.minOrNull(intArray);
            if (min != null) {
                firstCompletelyVisibleItemPosition = min;
            } else {
                firstCompletelyVisibleItemPosition = -1;
            }
            // The maximum ignores a column reporting -1 unless every column does.
            int[] intArray2 = sglm.findLastCompletelyVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(intArray2, "intArray");
            Integer max2 = ArraysKt.maxOrNull(intArray2);
            if (max2 != null) {
                lastCompletelyVisibleItemPosition = max2;
            } else {
                lastCompletelyVisibleItemPosition = -1;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            // A GridLayoutManager reports one first and one last position directly. Any other
            // layout manager leaves both at -1, so nothing is sent.
            GridLayoutManager sglm2 = (GridLayoutManager) layoutManager;
            firstCompletelyVisibleItemPosition = sglm2.findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisibleItemPosition = sglm2.findLastCompletelyVisibleItemPosition();
        } else {
            firstCompletelyVisibleItemPosition = -1;
            lastCompletelyVisibleItemPosition = -1;
        }
        // -1 on either end means no item is completely visible, and the adapter is left as it was.
        // An adapter of another type is also skipped.
        if (firstCompletelyVisibleItemPosition != -1 && lastCompletelyVisibleItemPosition != -1) {
            RecyclerView recyclerView2 = activity.rvTaskList;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            RecyclerView.Adapter adapter = recyclerView2.getAdapter();
            PaintingTaskAdapter taskAdapter = null;
            if (adapter instanceof PaintingTaskAdapter) {
                taskAdapter = (PaintingTaskAdapter) adapter;
            }
            if (taskAdapter != null) {
                taskAdapter.onVisibleRangeChanged(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
            }
        }
    }

    /**
     * Ad unlock used by onPreviewClick. When the limiter allows an ad, no ticket is held, the
     * unlock-image dialog is off and an ad is ready, it hands over to unlockWithAd, which picks
     * the ad mechanism itself. Otherwise the RewardLoadingDialog opens with a
     * RewardDialogListener.
     */
    public static final void startRewardUnlock(ThemeDetailActivity activity, PaintingTaskBrief taskBrief) {
        String unlockAdType = activity.getUnlockAdType(taskBrief);
        if (!UnlockAdLimiter.shouldShowAd(activity, unlockAdType, true)) {
            activity.openTaskDetail(taskBrief, true);
        } else {
            if (!RewardLoadingDialog.Companion.isShowUnlockImageDialog(activity) && activity.isRewardAdAvailable()) {
                AdTicketViewModel adTicketViewModel = activity.adTicketViewModel;
                if (adTicketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                if (!adTicketViewModel.hasTicket()) {
                    activity.markTaskAdShown(taskBrief.getId());
                    activity.unlockWithAd(taskBrief);
                    return;
                }
            }
            activity.markTaskAdShown(taskBrief.getId());
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            RewardLoadingDialog rewardLoadingDialog = RewardLoadingDialog.Companion.newInstance("unlock_pics");
            rewardLoadingDialog.setListener(new RewardDialogListener(activity, taskBrief, supportFragmentManager));
            rewardLoadingDialog.show(supportFragmentManager, "watch_ad_to_unlock");
        }
    }

    /**
     * Shows the confirm dialog with the already-adjusted price. The DiamondUnlockConfirmListener
     * gets the same price and task.
     */
    public static final void showDiamondConfirm(ThemeDetailActivity activity, int diamondPrice, PaintingTaskBrief taskBrief) {
        DiamondConfirmDialog confirmDialog = DiamondConfirmDialog.Companion.newInstance(diamondPrice);
        confirmDialog.listener = new DiamondUnlockConfirmListener(activity, diamondPrice, taskBrief);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        confirmDialog.show(supportFragmentManager, "diamond_confirm");
    }

    /**
     * Returns the type key for UnlockAdLimiter. Animated tasks always use ad_unlock_anim, whatever
     * the remote config says. Other tasks use ad_unlock_inter when unlock-by-interstitial is on,
     * and ad_special_card otherwise.
     */
    public final String getUnlockAdType(PaintingTaskBrief task) {
        if (task.isAnimTask()) {
            return "ad_unlock_anim";
        }
        if (FirebaseRemoteConfigManager.Companion.getDefault().isUnlockByInterstitial()) {
            return "ad_unlock_inter";
        }
        return "ad_special_card";
    }

    /**
     * Null when the intent has no extra_theme_id. onCreate finishes at once in that case, and
     * later callers still guard against null.
     */
    public final String getThemeId() {
        return getIntent().getStringExtra("extra_theme_id");
    }

    /**
     * Opens the painting screen for a task and marks the page for a reload on return.
     * PaintingTaskActivity starts with source theme_detail and the theme id, or an empty string
     * when the id is null.
     */
    public final void openTaskDetail(@NotNull PaintingTaskBrief taskBrief, boolean z) {
        Intrinsics.checkNotNullParameter(taskBrief, "task");
        // In the preview flavor with ad unlock on, a call with z true for a task that is not
        // Processing goes to unlockFallback instead of opening.
        if (AppFlavor.isPreviewFlavor() && this.isAdUnlockEnabled && z
                && taskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
            unlockFallback(taskBrief);
            return;
        }
        String id = taskBrief.getId();
        // A task in processingTaskIds is only logged, and neither the model nor the pending fields
        // change.
        if (this.processingTaskIds.contains(id)) {
            LogHelper.logConcat("Task ", id, " is in processing.", "ThemeDetailActivity");
        } else {
            ThemeTaskListViewModel themeModel = this.model;
            if (themeModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            ThemeTaskListViewModel.markTaskOpened(themeModel, taskBrief.getId());
            if (taskBrief.isJigsaw()) {
                taskBrief.getJigsawIsLandscape();
                Intrinsics.checkNotNullParameter(id, "id");
                throw new RuntimeException("Should not be here");
            }
            if (AppFlavor.isExternalPaintingFlavor()) {
                getThemeId();
                Intrinsics.checkNotNullParameter(id, "id");
                throw new RuntimeException("Should not be here");
            }
            String themeId = getThemeId();
            startActivityWithBrandSafety(this, PaintingTaskActivity.Companion.createIntent(this, id, "theme_detail",
                    themeId == null ? "" : themeId, null, null, null, null, null, 1008));
            // Set only after the start call returns, so a start that throws leaves both fields
            // unchanged. onResume then reloads, and a collect callback can scroll to this task.
            this.pendingTaskId = id;
            this.hasPendingReload = true;
        }
    }

    /**
     * Tells whether taskId is in the string set stored under prefTaskIdSetShownEnterAd in
     * misc_prefs.
     */
    public final boolean isTaskShownEnterAd(@NotNull String taskId, boolean z) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        // With rememberAdUnlockedTasks off and z false, the answer is false without reading
        // preferences, so callers that pass false treat every task as not yet seen.
        if (!FeatureFlags.rememberAdUnlockedTasks && !z) {
            return false;
        }
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set stringSet = PrefUtils.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd");
        // The stored set is copied into a HashSet, and only contains is used on it.
        return new HashSet<>(stringSet).contains(taskId);
    }

    /**
     * Uses the same split as showing an ad: the rewarded-video manager's unlock slot when
     * AdManager chooses that manager, otherwise AdManager readiness for
     * PaintingTaskListFragment.unlockAdLocations.
     */
    public final boolean isRewardAdAvailable() {
        return AdManager.useRewardedVideoManager("unlock") ? RewardedVideoManager.isAdReady("unlock")
                : AdManager.isAdReady(this, PaintingTaskListFragment.unlockAdLocations);
    }

    /**
     * Shows an ad that unlocks the task, choosing how. With the rewarded-video manager and
     * interstitial unlock on, an UnlockAdListener handles it. With the manager but no
     * interstitial, unlockWithRewardVideo handles it. Otherwise AdManager.showAd runs with an
     * inline listener.
     */
    public final void unlockWithAd(PaintingTaskBrief task) {
        if (AdManager.useRewardedVideoManager("unlock")) {
            if (FirebaseRemoteConfigManager.Companion.getInstance(this).isUnlockByInterstitial()) {
                Intrinsics.checkNotNullParameter(task, "task");
                UnlockAdListener listener = new UnlockAdListener(this, task, this);
                RewardedVideoManager rewardedVideoManager = RewardedVideoManager.INSTANCE;
                if (RewardedVideoManager.isAdReady("unlock")) {
                    rewardedVideoManager.showAd(listener, "unlock", false);
                } else {
                    // When the ad is not ready yet, it is preloaded and an UnlockAdCountDownTimer
                    // waits for it while the loading view is shown. The timer is kept in
                    // adCountDownTimer, so onDestroy and onResume can reach it.
                    RewardAdLauncher.preload(this, "unlock", false, 12);
                    long timeout = this.adTimeoutMillis;
                    // 7000 ms / 10 gives a 700 ms interval.
                    long interval = timeout / 10;
                    (this.adCountDownTimer = new UnlockAdCountDownTimer(this, listener, this, timeout, interval)).start();
                    setAdLoading(true);
                }
            } else {
                unlockWithRewardVideo(this, task);
            }
        } else {
            AdManager.showAd(this, "unlock", adLocations, new RewardedAdHelper.Listener() {
                public boolean rewarded;

                @Override
                public final void onAdClosed() {
                    ThemeDetailActivity.this.setAdLoading(false);
                    // The task opens only if onRewarded ran before the ad closed; an early close
                    // just hides the loading view. In this path the ad is recorded with
                    // UnlockAdLimiter on close, not on reward.
                    if (rewarded) {
                        UnlockAdLimiter.recordAdShown(ThemeDetailActivity.this.getUnlockAdType(task));
                        ThemeDetailActivity.this.openTaskDetail(task, true);
                    }
                }

                @Override
                public final void onRewarded(int i, @Nullable String str) {
                    rewarded = true;
                    ThemeDetailActivity.this.saveTaskShownEnterAd(task.getId(), false);
                }
            });
        }
    }

    /**
     * Reports an unlock click for taskId to EventReporter with the model's application, and stores
     * nothing here. Both ad paths call it before anything is shown.
     */
    public final void markTaskAdShown(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        ThemeTaskListViewModel themeModel = this.model;
        if (themeModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        EventReporter.reportUnlockClick(themeModel.application, taskId);
    }

    /**
     * Reloads the task list. The flag passed to reload is true when a theme id is present,
     * matching the observer chosen in onCreate.
     */
    public final void reloadTheme() {
        String themeId = getThemeId();
        ThemeTaskListViewModel themeModel = this.model;
        if (themeModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        themeModel.reload(!TextUtils.isEmpty(themeId));
    }

    /**
     * Acts only on request code 104 with RESULT_OK, reopening pendingActivityResultTask through
     * openTaskDetail with z true.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result or request code leaves the pending task in place.
        if (resultCode == RESULT_OK && requestCode == 104) {
            PaintingTaskBrief paintingTaskBrief = this.pendingActivityResultTask;
            if (paintingTaskBrief == null) {
                return;
            }
            // Cleared before opening, so a second result does not reopen the same task.
            this.pendingActivityResultTask = null;
            openTaskDetail(paintingTaskBrief, true);
        }
    }

    /**
     * Binds the views, applies the light or dark header style, sets up the grid and its adapter,
     * and creates the view models and their observers. It then preloads the continue ad and logs
     * the page view. The theme id check comes first: without an id the activity finishes before
     * setContentView.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        String themeId = getThemeId();
        if (themeId == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_theme_datail);

        this.clContainer = (ViewGroup) findViewById(R.id.cl_container);
        View findViewById = findViewById(R.id.long_click_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.long_click_container)");
        this.longClickContainer = (ViewGroup) findViewById;
        this.notHighlightArea = findViewById(R.id.not_highlight_area);
        this.notHighlightAreaBody = findViewById(R.id.not_highlight_area_body);
        View findViewById2 = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_title)");
        this.tvTitle = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_description)");
        this.tvDescription = (AppCompatTextView) findViewById3;
        View findViewById4 = findViewById(R.id.tv_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_duration)");
        this.tvDuration = (AppCompatTextView) findViewById4;
        View findViewById5 = findViewById(R.id.iv_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.iv_duration)");
        this.ivDuration = (AppCompatImageView) findViewById5;
        View findViewById6 = findViewById(R.id.iv_banner);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.iv_banner)");
        this.ivBanner = (AppCompatImageView) findViewById6;
        View findViewById7 = findViewById(R.id.iv_gift);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.iv_gift)");
        this.ivGift = (AppCompatImageView) findViewById7;
        View findViewById8 = findViewById(R.id.tv_reward);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.tv_reward)");
        this.tvReward = (AppCompatTextView) findViewById8;
        View findViewById9 = findViewById(R.id.cl_reward_1);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.cl_reward_1)");
        this.clReward1 = (ConstraintLayout) findViewById9;
        View findViewById10 = findViewById(R.id.iv_reward_1);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.iv_reward_1)");
        this.ivReward1 = (AppCompatImageView) findViewById10;
        View findViewById11 = findViewById(R.id.tv_reward_count_1);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.tv_reward_count_1)");
        this.tvReward1 = (AppCompatTextView) findViewById11;
        View findViewById12 = findViewById(R.id.cl_reward_2);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.cl_reward_2)");
        this.clReward2 = (ConstraintLayout) findViewById12;
        View findViewById13 = findViewById(R.id.iv_reward_2);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.iv_reward_2)");
        this.ivReward2 = (AppCompatImageView) findViewById13;
        View findViewById14 = findViewById(R.id.tv_reward_count_2);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(R.id.tv_reward_count_2)");
        this.tvReward2 = (AppCompatTextView) findViewById14;

        // Both branches style the same eight views, so a change to one style should be made in the
        // other as well.
        if (hasAnyFeatureFlag) {
            AppCompatTextView appCompatTextView = this.tvTitle;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            // -1 is opaque white as an ARGB int. #99FFFFFF below is white at alpha 0x99, 153 of
            // 255, or 60 percent.
            appCompatTextView.setTextColor(-1);
            AppCompatTextView appCompatTextView2 = this.tvDescription;
            if (appCompatTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            appCompatTextView2.setTextColor(Color.parseColor("#99FFFFFF"));
            AppCompatTextView appCompatTextView3 = this.tvDuration;
            if (appCompatTextView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                throw null;
            }
            appCompatTextView3.setTextColor(-1);
            AppCompatImageView appCompatImageView = this.ivDuration;
            if (appCompatImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivDuration");
                throw null;
            }
            appCompatImageView.setImageResource(R.drawable.ic_theme_clock_dark);
            ConstraintLayout constraintLayout = this.clReward1;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            constraintLayout.setBackgroundResource(R.drawable.bg_theme_reward_dark);
            ConstraintLayout constraintLayout2 = this.clReward2;
            if (constraintLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            constraintLayout2.setBackgroundResource(R.drawable.bg_theme_reward_dark);
            AppCompatTextView appCompatTextView4 = this.tvReward1;
            if (appCompatTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                throw null;
            }
            appCompatTextView4.setTextColor(getColorStateList(R.color.theme_reward_test_color_dark));
            AppCompatTextView appCompatTextView5 = this.tvReward2;
            if (appCompatTextView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                throw null;
            }
            appCompatTextView5.setTextColor(getColorStateList(R.color.theme_reward_test_color_dark));
        } else {
            AppCompatTextView appCompatTextView6 = this.tvTitle;
            if (appCompatTextView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            // -16777216 is 0xFF000000, opaque black. #99000000 below is black at the same 60
            // percent alpha.
            appCompatTextView6.setTextColor(-16777216);
            AppCompatTextView appCompatTextView7 = this.tvDescription;
            if (appCompatTextView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            appCompatTextView7.setTextColor(Color.parseColor("#99000000"));
            AppCompatTextView appCompatTextView8 = this.tvDuration;
            if (appCompatTextView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                throw null;
            }
            appCompatTextView8.setTextColor(-16777216);
            AppCompatImageView appCompatImageView2 = this.ivDuration;
            if (appCompatImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivDuration");
                throw null;
            }
            appCompatImageView2.setImageResource(R.drawable.ic_theme_clock_light);
            ConstraintLayout constraintLayout3 = this.clReward1;
            if (constraintLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            constraintLayout3.setBackgroundResource(R.drawable.bg_theme_reward_light);
            ConstraintLayout constraintLayout4 = this.clReward2;
            if (constraintLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            constraintLayout4.setBackgroundResource(R.drawable.bg_theme_reward_light);
            AppCompatTextView appCompatTextView9 = this.tvReward1;
            if (appCompatTextView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                throw null;
            }
            appCompatTextView9.setTextColor(getColorStateList(R.color.theme_reward_test_color_light));
            AppCompatTextView appCompatTextView10 = this.tvReward2;
            if (appCompatTextView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                throw null;
            }
            appCompatTextView10.setTextColor(getColorStateList(R.color.theme_reward_test_color_light));
        }

        View findViewById15 = findViewById(R.id.task_list);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(R.id.task_list)");
        this.rvTaskList = (RecyclerView) findViewById15;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        getThemeId();
        Boolean bool = FeatureFlags.enableCollect;
        Intrinsics.checkNotNullExpressionValue(bool, "enableCollect");
        boolean booleanValue = bool;
        Boolean bool2 = FeatureFlags.enableModule;
        Intrinsics.checkNotNullExpressionValue(bool2, "enableModule");
        boolean booleanValue2 = bool2;
        // The adapter gets the application context, this activity, and the collect and module
        // feature flags. It also builds the layout manager and item decoration below, so the grid
        // shape and spacing come from it.
        PaintingTaskAdapter taskAdapter = new PaintingTaskAdapter(applicationContext, false, true, true, true,
                booleanValue, 0, false, 0, this, booleanValue2, false, false, false, 16384);
        this.paintingTaskAdapter = taskAdapter;
        taskAdapter.taskClickListener = this.taskClickListener;
        RecyclerView.LayoutManager layoutManager = taskAdapter.createLayoutManager(taskAdapter, true, false);
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView2 = this.rvTaskList;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        PaintingTaskAdapter taskAdapter3 = this.paintingTaskAdapter;
        if (taskAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        recyclerView2.setAdapter(taskAdapter3);
        RecyclerView recyclerView3 = this.rvTaskList;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        PaintingTaskAdapter taskAdapter4 = this.paintingTaskAdapter;
        if (taskAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        recyclerView3.addItemDecoration(taskAdapter4.createItemDecoration(resources));
        RecyclerView recyclerView4 = this.rvTaskList;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView4.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NotNull RecyclerView recyclerView5, int i) {
                Intrinsics.checkNotNullParameter(recyclerView5, "recyclerView");
                // 0 is the idle scroll state, so the visible range is recomputed once each scroll
                // comes to rest, not on every frame.
                if (i == 0) {
                    ThemeDetailActivity.refreshVisibleRange(ThemeDetailActivity.this);
                }
            }
        });
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        ThemeTaskListViewModelFactory modelFactory = new ThemeTaskListViewModelFactory(application, themeId, 1);
        ViewModelStore store = getViewModelStore();
        this.model = new ViewModelProvider(store, modelFactory).get(ThemeTaskListViewModel.class);
        // A non-empty theme id observes the model's themeTasks LiveData with a ThemeTasksObserver.
        // An empty id falls back to getTasks with a ThemeDataObserver. A null id never gets here
        // because of the finish above.
        if (!TextUtils.isEmpty(themeId)) {
            ThemeTaskListViewModel themeModel = this.model;
            if (themeModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            ((MutableLiveData) themeModel.themeTasks.getValue()).observe(this, new ThemeTasksObserver(1, this, themeId));
        } else {
            ThemeTaskListViewModel themeModel2 = this.model;
            if (themeModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            themeModel2.getTasks().observe(this, new ThemeDataObserver(this, 6));
        }

        Application application2 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application2, "this.application");
        UnlockTaskViewModelFactory unlockTaskFactory = new UnlockTaskViewModelFactory(application2);
        ViewModelStore store2 = getViewModelStore();
        (this.themeViewModel = new ViewModelProvider(store2, unlockTaskFactory).get(UnlockTaskViewModel.class))
                .getUnlockTasks().observe(this, new UnlockTaskObserver(this, 5));
        Application application3 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application3, "application");
        DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application3);
        // The wallet and ticket models come from factories bound to the application, and the tap
        // handlers read both.
        this.diamondWallet = new ViewModelProvider(this, diamondFactory).get(DiamondViewModel.class);
        Application application4 = getApplication();
        Intrinsics.checkNotNullExpressionValue(application4, "application");
        AdTicketViewModelFactory ticketFactory = new AdTicketViewModelFactory(application4);
        this.adTicketViewModel = new ViewModelProvider(this, ticketFactory).get(AdTicketViewModel.class);
        new ViewModelProvider(this).get(PurchaseViewModel.class).purchaseEvent.observe(this, new PurchaseObserver(this, 3));
        View findViewById16 = findViewById(R.id.iv_back);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(R.id.iv_back)");
        ((AppCompatImageView) findViewById16).setOnClickListener(new BackClickListener(this, 19));
        View findViewById17 = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(R.id.loading)");
        this.loadingView = (ProgressBar) findViewById17;
        View findViewById18 = findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.empty)");
        this.emptyView = findViewById18;
        View findViewById19 = findViewById(R.id.loading_ad);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView) findViewById19;
        View findViewById20 = findViewById(R.id.collect_view);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "findViewById(R.id.collect_view)");
        this.collectAnimation = (ItemClickCollectView) findViewById20;
        View findViewById21 = findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "findViewById(R.id.refresh_layout)");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById21;
        this.swipeLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, 12));
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setColorSchemeColors(getResources().getColor(com.ironsource.sdk.mediation.R.color.colorAccent));

        // Fills the header from a Theme: title, description, duration, reward list and banner. The
        // reward list depends on VIP status, whether an ad ticket is held, and whether the active
        // card event collects. showRewards then draws it with isRewardExpanded.
        final class ThemeBinder extends Lambda implements Function1 {
            ThemeBinder() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Theme theme = (Theme) obj;
                Intrinsics.checkNotNullParameter(theme, "it");
                AppCompatTextView tvTitle = ThemeDetailActivity.this.tvTitle;
                if (tvTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                tvTitle.setText(theme.getTitle());
                AppCompatTextView tvDescription = ThemeDetailActivity.this.tvDescription;
                if (tvDescription == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                    throw null;
                }
                tvDescription.setText(theme.getDescription());
                AppCompatTextView tvDuration = ThemeDetailActivity.this.tvDuration;
                if (tvDuration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                    throw null;
                }
                tvDuration.setText(theme.getDisplayDuration());
                BillingViewModel billingViewModel = ThemeDetailActivity.this.mBillingViewModel;
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                boolean isVip = billingViewModel.isVip();
                AdTicketViewModel adTicketViewModel = ThemeDetailActivity.this.adTicketViewModel;
                if (adTicketViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                // A ticket state that is not set yet counts as no ticket, and no active card event
                // counts as not collecting.
                Boolean ticketState = (Boolean) adTicketViewModel.ticketState.getValue();
                boolean hasTicket = ticketState == null ? Boolean.FALSE : ticketState;
                CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                boolean isEnableCollecting = activateEvent != null ? activateEvent.isEnableCollecting() : false;
                // Example: a non-VIP user with no ticket and no collecting event calls
                // getRewardList(true, true, false).
                ThemeDetailActivity.this.rewardList = theme.getRewardList(!isVip, !hasTicket, isEnableCollecting);
                ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                themeDetailActivity.showRewards(themeDetailActivity.rewardList, themeDetailActivity.isRewardExpanded);
                // Glide starts only while the activity is still valid; a BannerTarget receives the
                // bitmap.
                if (ContextUtils.isValid(ThemeDetailActivity.this)) {
                    Glide.with(ThemeDetailActivity.this).asBitmap().load(theme.getBannerImage()).into(new BannerTarget(ThemeDetailActivity.this));
                }
                return Unit.INSTANCE;
            }
        }
        ThemeBinder themeBinder = new ThemeBinder();
        String themeId2 = getThemeId();
        if (themeId2 != null) {
            Application application5 = getApplication();
            Intrinsics.checkNotNullExpressionValue(application5, "application");
            ThemeViewModelFactory themeFactory = new ThemeViewModelFactory(application5, themeId2);
            // ThemeBinder reads mBillingViewModel, which is assigned only on the next line. This
            // works because LiveData delivers to a lifecycle owner only once it is at least
            // STARTED, which is after onCreate returns.
            new ViewModelProvider(this, themeFactory).get(ThemeViewModel.class).theme.observe(this, new ThemeDataObserver(themeBinder, 7));
        }
        (this.mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class)).purchaseState.observe(this, new BillingObserver(this, 4));
        new ViewModelProvider(this).get(CardEventViewModel.class).getCardEvent().observe(this, new CardEventObserver(this, 5));

        // The continue ad is preloaded up front only when the remote config enables it, so
        // onTaskClick can find it ready.
        if (FirebaseRemoteConfigManager.Companion.getInstance(this).isContinueAdEnabled()) {
            RewardAdLauncher.preload(this, "continue", false, 12);
        }

        Bundle bundle2 = new Bundle();
        String themeId3 = getThemeId();
        bundle2.putString("themeKey", themeId3 == null ? "" : themeId3);
        Analytics.Companion.logEvent(bundle2, "Theme_DetailPage_show");
    }

    /**
     * Cancels the pending ad wait so its onTick or onFinish does not fire after the activity is
     * gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.adCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Clearing isResumed makes the ad timers skip their work while the page is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fixed set of system UI flags is OR-ed into the decor view's current flags on every
        // resume, so they are applied again each time the page returns to the front.
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility() | 0x400 | 2 | 4 | 0x100 | 0x1000;
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        this.isResumed = true;
        // An ad wait held back while paused runs again, so its ad or failure toast comes now.
        CountDownTimer adWait = this.adCountDownTimer;
        if (adWait != null && this.loadingAdView.getVisibility() == View.VISIBLE) {
            adWait.cancel();
            adWait.start();
        }
        // hasPendingReload is set by openTaskDetail, so returning from a painting reloads the
        // list. The theme reloads on every resume while the flag stays true.
        if (this.hasPendingReload) {
            reloadTheme();
        }
    }

    /**
     * Shows or hides the ad loading view. onResume checks its visibility to decide whether an ad
     * wait is still running.
     */
    public final void setAdLoading(boolean show) {
        View loadingAdView = this.loadingAdView;
        if (loadingAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
        loadingAdView.setVisibility(show ? 0 : 8);
    }

    // The preview flow is not available in this build, so this always throws.
    public final void unlockFallback(PaintingTaskBrief task) {
        Intrinsics.checkNotNullExpressionValue(getSupportFragmentManager(), "supportFragmentManager");
        Intrinsics.checkNotNullParameter(task, "task");
        throw new RuntimeException("Should not be here");
    }

    /**
     * For an empty result only the empty view stays. The refresh spinner stops, swipe-to-refresh
     * is enabled so the list can be pulled again, and isRefreshing is reset.
     */
    public final void showEmptyState() {
        View recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(8);
        View loadingView = this.loadingView;
        if (loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        loadingView.setVisibility(8);
        View emptyView = this.emptyView;
        if (emptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        emptyView.setVisibility(0);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setEnabled(true);
        this.isRefreshing = false;
    }

    /**
     * Shows the list and hides the empty view. The loading spinner appears only when isRefreshing
     * is false, so a swipe refresh does not get a second spinner.
     */
    public final void showTaskList() {
        View recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(0);
        View emptyView = this.emptyView;
        if (emptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        emptyView.setVisibility(8);
        if (!this.isRefreshing) {
            View loadingView = this.loadingView;
            if (loadingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            loadingView.setVisibility(0);
        }
    }

    /**
     * Final state after a page arrives, called by the collect callbacks: list visible, spinner and
     * empty view hidden, refresh stopped.
     */
    public final void hideLoading() {
        View recyclerView = this.rvTaskList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(0);
        View loadingView = this.loadingView;
        if (loadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        loadingView.setVisibility(8);
        View emptyView = this.emptyView;
        if (emptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        emptyView.setVisibility(8);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        // Swipe-to-refresh is disabled once the list shows, the opposite of showEmptyState, which
        // enables it.
        swipeRefreshLayout2.setEnabled(false);
        this.isRefreshing = false;
    }

    /**
     * Adds taskId to the string set under prefTaskIdSetShownEnterAd and marks shared preferences
     * dirty for CloudSync.
     */
    public final void saveTaskShownEnterAd(@NotNull String taskId, boolean z) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        // The id is stored when rememberAdUnlockedTasks is on, when z is true, or when the
        // continue ad is enabled. The last case lets onTaskClick offer the continue ad for this
        // task later, even with rememberAdUnlockedTasks off.
        if (!FeatureFlags.rememberAdUnlockedTasks && !z) {
            if (!FirebaseRemoteConfigManager.Companion.getInstance(this).isContinueAdEnabled()) {
                return;
            }
        }
        // Read, add, write: the whole set is rewritten each time, and adding an id already present
        // leaves it unchanged.
        HashSet taskIds = Prefs.readStringSet(this, "prefTaskIdSetShownEnterAd");
        taskIds.add(taskId);
        Prefs.writeStringSet(this, "prefTaskIdSetShownEnterAd", taskIds);
        CloudSync.markDirty(this, "type_shared_preference");
    }

    /**
     * Draws up to two reward slots from the first two list entries and ignores the rest. enabled
     * makes the slots active. For the second slot it also decides whether the content is revealed;
     * while false, that slot shows a gift icon and an unknown count.
     */
    public final void showRewards(List<ThemeReward> list, boolean enabled) {
        if (list.isEmpty()) {
            View ivGift = this.ivGift;
            if (ivGift == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                throw null;
            }
            ivGift.setVisibility(8);
            View tvReward = this.tvReward;
            if (tvReward == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward");
                throw null;
            }
            tvReward.setVisibility(8);
            View clReward1 = this.clReward1;
            if (clReward1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            clReward1.setVisibility(8);
            View clReward2 = this.clReward2;
            if (clReward2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            clReward2.setVisibility(8);
        } else {
            View ivGift = this.ivGift;
            if (ivGift == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivGift");
                throw null;
            }
            ivGift.setVisibility(0);
            View tvReward = this.tvReward;
            if (tvReward == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvReward");
                throw null;
            }
            tvReward.setVisibility(0);
            ThemeReward themeReward = (ThemeReward) CollectionsKt.getOrNull(list, 0);
            // Also the default for the second slot: the ad ticket icon unless the reward type
            // changes it.
            int iconRes = R.drawable.ic_ad_ticket_select;
            if (themeReward != null) {
                View constraintLayout3 = this.clReward1;
                if (constraintLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                    throw null;
                }
                constraintLayout3.setVisibility(0);
                // Type 2 loads the active card event's top gather icon through Glide. With no
                // active event or no icon, the image stays as it was.
                if (themeReward.getRewardType() == 2) {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        String topGatherPropsIcon = activateEvent.getTopGatherPropsIcon();
                        if (topGatherPropsIcon != null) {
                            AppCompatImageView appCompatImageView3 = this.ivReward1;
                            if (appCompatImageView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                                throw null;
                            }
                            if (ContextUtils.isValid(this)) {
                                Glide.with(this).asBitmap().load(topGatherPropsIcon).into(new RewardIconTarget(appCompatImageView3, enabled));
                            }
                        }
                    }
                } else {
                    AppCompatImageView appCompatImageView4 = this.ivReward1;
                    if (appCompatImageView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                        throw null;
                    }
                    int rewardType = themeReward.getRewardType();
                    // Type 0 shows the hint icon, type 1 the ad ticket icon, and any other type
                    // passes resource 0.
                    appCompatImageView4.setImageResource(rewardType != 0
                            ? rewardType != 1 ? 0 : R.drawable.ic_ad_ticket_select
                            : R.drawable.ic_hint_select);
                }
                AppCompatTextView appCompatTextView3 = this.tvReward1;
                if (appCompatTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                    throw null;
                }
                appCompatTextView3.setText(getString(R.string.multiply_n, Integer.valueOf(themeReward.getRewardCount())));
                View clReward1 = this.clReward1;
                if (clReward1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward1");
                    throw null;
                }
                clReward1.setEnabled(enabled);
                View ivReward1 = this.ivReward1;
                if (ivReward1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward1");
                    throw null;
                }
                ivReward1.setEnabled(enabled);
                View tvReward1 = this.tvReward1;
                if (tvReward1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward1");
                    throw null;
                }
                tvReward1.setEnabled(enabled);
            }
            ThemeReward themeReward2 = (ThemeReward) CollectionsKt.getOrNull(list, 1);
            if (themeReward2 != null) {
                View constraintLayout4 = this.clReward2;
                if (constraintLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                    throw null;
                }
                constraintLayout4.setVisibility(0);
                // A disabled second slot hides its content whatever its type: the gift icon here,
                // and the multiply_unknown text below.
                if (!enabled) {
                    AppCompatImageView appCompatImageView6 = this.ivReward2;
                    if (appCompatImageView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                        throw null;
                    }
                    appCompatImageView6.setImageResource(R.drawable.ic_theme_reward_gift);
                } else if (themeReward2.getRewardType() == 2) {
                    CardEventInfo activateEvent2 = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent2 != null) {
                        String topGatherPropsIcon2 = activateEvent2.getTopGatherPropsIcon();
                        if (topGatherPropsIcon2 != null) {
                            AppCompatImageView ivReward22 = this.ivReward2;
                            if (ivReward22 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                                throw null;
                            }
                            if (ContextUtils.isValid(this)) {
                                Glide.with(this).asBitmap().load(topGatherPropsIcon2).into(new RewardIconTarget(ivReward22, enabled));
                            }
                        }
                    }
                } else {
                    AppCompatImageView ivReward23 = this.ivReward2;
                    if (ivReward23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                        throw null;
                    }
                    int rewardType2 = themeReward2.getRewardType();
                    // Example: type 0 sets iconRes to ic_hint_select, type 1 keeps the
                    // ic_ad_ticket_select default, and type 5 sets it to 0.
                    if (rewardType2 != 0) {
                        if (rewardType2 != 1) {
                            iconRes = 0;
                        }
                    } else {
                        iconRes = R.drawable.ic_hint_select;
                    }
                    ivReward23.setImageResource(iconRes);
                }
                AppCompatTextView tvReward2 = this.tvReward2;
                if (tvReward2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                    throw null;
                }
                // Example: an enabled slot with a count of 3 gets multiply_n formatted with 3. A
                // disabled one gets multiply_unknown whatever the count.
                tvReward2.setText(enabled
                        ? getString(R.string.multiply_n, Integer.valueOf(themeReward2.getRewardCount()))
                        : getString(R.string.multiply_unknown));
                View clReward2 = this.clReward2;
                if (clReward2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clReward2");
                    throw null;
                }
                clReward2.setEnabled(enabled);
                View ivReward24 = this.ivReward2;
                if (ivReward24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward2");
                    throw null;
                }
                ivReward24.setEnabled(enabled);
                View tvReward22 = this.tvReward2;
                if (tvReward22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvReward2");
                    throw null;
                }
                tvReward22.setEnabled(enabled);
            }
        }
        // ThemeRewardActivity opens once per page, while the theme id is not in
        // prefThemeRewardIdSet. This runs even when the list is empty.
        if (enabled && !this.isRewardShown) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            Set prefSet = PrefUtils.getStringSet(sharedPreferences, "prefThemeRewardIdSet");
            HashSet shownThemeIds = new HashSet<>(prefSet);
            String themeId = getThemeId();
            if (themeId != null && !shownThemeIds.contains(themeId)) {
                Intent intent = new Intent(this, ThemeRewardActivity.class);
                intent.putExtra("extra_theme_id", themeId);
                startActivityWithBrandSafety(this, intent);
                this.isRewardShown = true;
            }
        }
    }

    /**
     * Unlocks through the rewarded-video manager's unlock slot. The listener opens the task on
     * close only if onRewarded ran. On reward it stores the task in the ad set and records the ad
     * with UnlockAdLimiter.
     */
    public final void unlockWithRewardVideo(@NotNull Activity activity, @NotNull PaintingTaskBrief paintingTaskBrief) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        // A BooleanRef lets the anonymous listener keep the reward flag across its callbacks.
        Ref.BooleanRef flag = new Ref.BooleanRef();
        RewardedAdHelper.Listener adCallback = new RewardedAdHelper.Listener() {
            @Override
            public final void onAdClosed() {
                ThemeDetailActivity.this.setAdLoading(false);
                // Preloading on every close, rewarded or not, gets the next unlock ad loading.
                RewardAdLauncher.preload(activity, "unlock", false, 12);
                if (flag.element) {
                    ThemeDetailActivity.this.openTaskDetail(paintingTaskBrief, true);
                }
            }

            @Override
            public final void onRewarded(int i, @Nullable String str) {
                flag.element = true;
                ThemeDetailActivity.this.saveTaskShownEnterAd(paintingTaskBrief.getId(), false);
                UnlockAdLimiter.recordAdShown(ThemeDetailActivity.this.getUnlockAdType(paintingTaskBrief));
            }

            @Override
            public final void onAdShown() {
                Analytics.Companion.logAdShowSource("theme_pic");
            }
        };
        // A ready ad gets the listener and launches at once. Otherwise the ad is preloaded, the
        // listener is attached in advance, and a timer waits for it behind the loading view.
        if (RewardedVideoManager.isAdReady("unlock")) {
            RewardedVideoManager.setAdListener(adCallback, "unlock");
            RewardAdLauncher.launch("unlock", false, 6);
            Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            RewardAdLauncher.preload(activity, "unlock", false, 12);
            RewardedVideoManager.setAdListener(adCallback, "unlock");
            long timeout = this.adTimeoutMillis;
            // Example: 7000 ms with a 700 ms interval gives a tick about every 700 ms until the ad
            // is ready or the wait ends.
            long interval = timeout / 10;
            (this.adCountDownTimer = new CountDownTimer(timeout, interval) {
                @Override
                public final void onFinish() {
                    // While paused, the wait ends without touching the loading view, which stays
                    // visible. onResume sees that and restarts the timer.
                    if (!ThemeDetailActivity.this.isResumed) {
                        return;
                    }
                    ThemeDetailActivity.this.setAdLoading(false);
                    if (RewardedVideoManager.isAdReady("unlock")) {
                        RewardAdLauncher.launch("unlock", false, 6);
                        Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
                        Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
                        Analytics.Companion.logEvent(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    // A tick that finds the page resumed and the ad ready stops the timer and
                    // launches the ad, so onFinish runs only when no tick saw a ready ad.
                    if (ThemeDetailActivity.this.isResumed && RewardedVideoManager.isAdReady("unlock")) {
                        cancel();
                    }
                    if (ThemeDetailActivity.this.isResumed && RewardedVideoManager.isAdReady("unlock")) {
                        RewardAdLauncher.launch("unlock", false, 6);
                        Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.setAdLoading(false);
                        cancel();
                    }
                }
            }).start();
            setAdLoading(true);
        }
    }

    /**
     * Same flow as unlockWithRewardVideo but through AdManager and the unlock placements. It logs
     * the request result, show, finish and close with adType admob. While waiting, a native ad for
     * the detail page is also requested.
     */
    public final void unlockWithAdFallback(@NotNull Activity activity, @NotNull PaintingTaskBrief paintingTaskBrief) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        Ref.BooleanRef flag = new Ref.BooleanRef();
        // activity must be a ThemeDetailActivity; any other Activity fails this cast before
        // anything is shown.
        ThemeDetailActivity themeActivity = (ThemeDetailActivity) activity;
        RewardedAdHelper.Listener adCallback = new RewardedAdHelper.Listener() {
            @Override
            public final void onAdClosed() {
                ThemeDetailActivity.this.setAdLoading(false);
                // Each close loads the unlock ad again for the next tap, whether or not a reward
                // came.
                AdManager.loadAd(AdManager.INSTANCE, (Activity) themeActivity, "unlock", PaintingTaskListFragment.unlockAdLocations);
                if (flag.element) {
                    ThemeDetailActivity.this.openTaskDetail(paintingTaskBrief, true);
                    Bundle bundle = BundleFactory.bundleOf("adType", "admob");
                    Analytics.Companion.logEvent(bundle, "RV_SpecialCard_Close_Rewarded");
                } else {
                    Bundle bundle2 = BundleFactory.bundleOf("adType", "admob");
                    Analytics.Companion.logEvent(bundle2, "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            @Override
            public final void onAdLoadFailed(@Nullable String str) {
                Bundle bundle = MapUtils.bundleOf("result", "fail", "adType", "admob");
                Analytics.Companion.logEvent(bundle, "RV_SpecialCard_Request");
            }

            @Override
            public final void onAdLoaded(@Nullable Object obj) {
                Bundle bundle = MapUtils.bundleOf("result", "success", "adType", "admob");
                Analytics.Companion.logEvent(bundle, "RV_SpecialCard_Request");
            }

            @Override
            public final void onRewarded(int i, @Nullable String str) {
                flag.element = true;
                ThemeDetailActivity.this.saveTaskShownEnterAd(paintingTaskBrief.getId(), false);
                UnlockAdLimiter.recordAdShown(ThemeDetailActivity.this.getUnlockAdType(paintingTaskBrief));
                Bundle bundle = BundleFactory.bundleOf("adType", "admob");
                Analytics.Companion.logEvent(bundle, "RV_SpecialCard_Finish");
            }

            @Override
            public final void onAdShown() {
                Bundle bundle = BundleFactory.bundleOf("adType", "admob");
                Analytics.Companion.logEvent(bundle, "RV_SpecialCard_Show");
                Analytics.Companion.logAdShowSource("theme_pic");
            }
        };
        AdManager adManager = AdManager.INSTANCE;
        List<AdPlacement> unlockAdLocations = PaintingTaskListFragment.unlockAdLocations;
        if (AdManager.isAdReady(this, unlockAdLocations)) {
            AdManager.showAd(activity, "unlock", adLocations, adCallback);
            Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // When no ad is ready, the unlock ad and a native ad are requested, and the timer
            // below polls for the unlock ad.
            AdManager.loadAd(adManager, activity, "unlock", unlockAdLocations);
            NativeAdManager nativeAds = NativeAdManager.Holder.instance;
            nativeAds.loadNativeAd(activity, AdManager.getAdUnit("admob_native_ad_enter_detail_sepcial"), false);
            // Same timing as the rewarded-video wait: 7000 ms with a 700 ms interval.
            long timeout = this.adTimeoutMillis;
            long interval = timeout / 10;
            (this.adCountDownTimer = new CountDownTimer(timeout, interval) {
                @Override
                public final void onFinish() {
                    // While paused nothing happens, and the loading view stays up for onResume to
                    // restart the wait.
                    if (!ThemeDetailActivity.this.isResumed) {
                        return;
                    }
                    ThemeDetailActivity.this.setAdLoading(false);
                    if (AdManager.isAdReady((Activity) themeActivity, PaintingTaskListFragment.unlockAdLocations)) {
                        AdManager.showAd((Activity) themeActivity, "unlock", ThemeDetailActivity.adLocations, adCallback);
                        Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.Companion.makeText((Activity) themeActivity, R.string.toast_message_unlock_fail, 0).show();
                        Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
                        Analytics.Companion.logEvent(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    // As in unlockWithRewardVideo, the first resumed tick with a ready ad shows
                    // it, hides the loading view and ends the wait.
                    if (ThemeDetailActivity.this.isResumed) {
                        if (AdManager.isAdReady((Activity) themeActivity, PaintingTaskListFragment.unlockAdLocations)) {
                            cancel();
                        }
                    }
                    if (ThemeDetailActivity.this.isResumed && AdManager.isAdReady((Activity) themeActivity, PaintingTaskListFragment.unlockAdLocations)) {
                        AdManager.showAd((Activity) themeActivity, "unlock", ThemeDetailActivity.adLocations, adCallback);
                        Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.setAdLoading(false);
                        cancel();
                    }
                }
            }).start();
            setAdLoading(true);
        }
    }

    /**
     * Starts an activity after passing the intent to BrandSafetyUtils.detectAdClick. The log line
     * is written before the null check, and a null intent is then ignored.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Every touch is reported to DetectTouchUtils before normal dispatch, and the superclass's
     * result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the intent that opens this screen, carrying themeId under extra_theme_id, the key
     * getThemeId reads.
     */
    public static final class IntentFactory {
        @NotNull
        public static Intent createIntent(@NotNull Context context, @NotNull String themeId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(themeId, "themeId");
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("extra_theme_id", themeId);
            return intent;
        }
    }
}
