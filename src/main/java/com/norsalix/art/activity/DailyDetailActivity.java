/*
 * Shows the painting tasks of one daily card in a two-column grid and decides what a tap on each
 * task does: open the painter, show a detail dialog, open a promotion, play a reward or native ad,
 * or show an unlock dialog first. onCreate reads the card key, tag, title and subtitle from the
 * launching intent, builds the grid around DailyTaskAdapter, and wires view models whose observers
 * feed that adapter. The shared taskClickListener holds the gating rules for both grid taps and
 * long-press preview dialogs. refreshViewState switches between list and empty views, and any
 * pending ad-wait timer is cancelled in onDestroy.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.ActivityUtils;
import com.ixvonix.lib.AdPlacement;
import com.ixvonix.lib.AdStatus;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppFlavor;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.CallbackRunnable;
import com.ixvonix.lib.DailyDetailViewModel;
import com.ixvonix.lib.DailyDetailViewModelFactory;
import com.ixvonix.lib.DailyTaskAdapter;
import com.ixvonix.lib.CloudSync;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.EventReporter;
import com.ixvonix.lib.FeatureSwitch;
import com.ixvonix.lib.GridSpacingItemDecoration;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.NativeAdManager;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.PreferenceReader;
import com.ixvonix.lib.RefreshListener;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.RewardFlag;
import com.ixvonix.lib.RewardVideoHelper;
import com.ixvonix.lib.TaskAdapter;
import com.ixvonix.lib.TaskListObserver;
import com.ixvonix.lib.CollectRepository;
import com.ixvonix.lib.SharedTaskObserver;
import com.ixvonix.lib.SharedTaskViewModel;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.AdPlacementConfig;
import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyDetailActivity extends BaseActivity {
    public final static int DEFAULT_INDEX = 0;
    public RecyclerView taskList;
    public LoadingView loadingView;
    public ViewGroup longClickContainer;
    public ItemClickCollectView collectAnimation;
    @Nullable
    public View notHighlightArea;
    public LoadingView loadingAdView;
    public View emptyView;
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();
    private static final String TAG = "DailyDetailActivity";
    public SwipeRefreshLayout swipeLayout;
    @NotNull
    public String cardName = "";
    public AppCompatTextView tvTitle;
    /**
     * Tag from "extra_daily_tag", default 1; values 1 to 4 pick the title colour, and 3 sends taps
     * by non-premium users to the promotion screen while ads are enabled.
     */
    public int dailyTag = 1;
    public DailyTaskAdapter paintingTaskAdapter;
    public DailyDetailViewModel model;
    public DiamondViewModel specialViewModel;
    public AdTicketViewModel adTicketViewModel;
    public BillingViewModel mBillingViewModel;
    /**
     * When true, every onResume asks the view model to refresh.
     */
    public boolean needsRefresh;
    public boolean resumed;
    /**
     * Ensures the empty-list state triggers at most one automatic refresh per activity instance.
     */
    public boolean autoRefreshed;
    public boolean refreshing;
    @Nullable
    public CountDownTimer adCountDownTimer;
    @Nullable
    public String pendingTaskId;

    @NotNull
    public final TaskAdapter.OnTaskClickListener taskClickListener = new TaskAdapter.OnTaskClickListener() {
        @Override
        public void onHighlightChanged(boolean isLongClick, @Nullable View itemView, @Nullable View v) {
            // Passing false with null views, as the dialog destroy observer does, removes the
            // highlight overlay.
            HighlightImageDialog.Companion.attachOverlay(isLongClick, itemView, v, taskList, notHighlightArea, longClickContainer);
        }

        @Override
        public void onHeaderClick() {

        }

        @Override
        public void onCollectClick(float x, float y) {
            // The 52 dp view is centred on the touch point and then shifted 13 dp right and down;
            // at density 2 that gives a 104 px size, and x = 300 yields 300 - 52 + 26 = 274.
            int collectSize = (int) DisplayUtils.dpToPx(52.0f);
            collectAnimation.setLayoutParams(new ConstraintLayout.LayoutParams(collectSize, collectSize));
            collectAnimation.setX(x - collectSize / 2 + (int) DisplayUtils.dpToPx(13.0f));
            collectAnimation.setY(y - collectSize / 2 + (int) DisplayUtils.dpToPx(13.0f));

            collectAnimation.setVisibility(View.VISIBLE);
            // Cancelling first restarts the animation from the beginning when a previous one is
            // still running.
            collectAnimation.cancelAnimation();
            collectAnimation.playAnimation();
            // The Handler is created on the calling thread, the main thread for view callbacks, so
            // the runnable runs there after 500 ms.
            new Handler().postDelayed(new CallbackRunnable(DailyDetailActivity.this, 1), 500);
        }

        @Override
        public void onItemLongPress(@NotNull final int[] location, @NotNull final PaintingTaskBrief task, final int position, final boolean isCollect, @NotNull Bitmap taskVisibleBitmap, boolean isLongClick) {
            FragmentManager fm = getSupportFragmentManager();
            // The dialog is fully configured with position, task, listener and bitmap before show,
            // since it reads these fields once it is displayed.
            HighlightImageDialog dialog = HighlightImageDialog.Companion.newInstance(isLongClick);
            dialog.location = location;
            dialog.setTask(task, position, isCollect);
            dialog.taskClickListener = taskClickListener;
            dialog.setVisibleBitmap(taskVisibleBitmap);
            // clear the highlight once the preview dialog is gone
            dialog.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    onHighlightChanged(false, null, null);
                }
            });
            dialog.show(fm, "");
        }

        @Override
        public void onFooterClick() {

        }

        @Override
        public void onCollectClick(@NotNull PaintingTaskBrief task, boolean isLongClick) {
            // Every collect tap is reported; a long click also reports a task start with the card
            // key and tag from the view model.
            EventReporter.Companion.reportTaskTap();
            if (isLongClick) {
                EventReporter.Companion.reportTaskStart(task.getId(), model.cardKey, false, model.dailyTag, false);
            }
        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onScrollTop() {

        }

        // The branches are tested in order and the first match decides; the analytics at the end
        // run for every branch, including taps that only log a busy task.
        @Override
        public void onTaskClick(final int index, @NotNull final PaintingTaskBrief task) {
            // Finished tasks open the detail dialog with source code 6 instead of the painter, and
            // that dialog cannot be dismissed by tapping outside or pressing back.
            if (task.getExecuteStatus() == ExecuteStatus.Done) {
                final String taskId = task.getId();
                if (processingTaskIds.contains(taskId)) {
                    LogUtils.logJoined("Task ", taskId, " is in processing.", TAG);
                } else {
                    TaskDetailDialog detailDialog = TaskDetailDialog.TaskDetailDialogFactory.newInstance(taskId, null, 6);
                    detailDialog.setCancelable(false);
                    detailDialog.show(getSupportFragmentManager(), "task_detail_dialog");
                }
            } else if (task.isCertainTask("Halloween") && mBillingViewModel.isPurchased()) {
                startPaintingTask(task.getId());
            } else if (dailyTag == 3 && AdStatus.getEnabled() && !PaintingApplication.isPremiumUser) {
                Intent intent = ChristmasPromotionActivity.Companion.createIntent(DailyDetailActivity.this, false, null, null, null, 120);
                safedkStartActivity(DailyDetailActivity.this, intent);
            } else if (!AdStatus.getEnabled() || isEnterAdShown(task.getId(), false)) {
                startPaintingTask(task.getId());
            } else if (!FeatureSwitch.isEnabled(DailyDetailActivity.this, "ad_special_card", true)) {
                startPaintingTask(task.getId());
            } else if (FirebaseRemoteConfigManager.Companion.getInstance(DailyDetailActivity.this).isContinueAdEnabled()
                    && isEnterAdShown(task.getId(), true)) {
                if (RewardAdManager.isReady("continue")) {
                    RewardAdManager.INSTANCE.showReward(new ContinueRewardCallback(DailyDetailActivity.this, task), "continue", false);
                } else {
                    startPaintingTask(task.getId());
                }
            } else {
                // without a ready ad or with tickets left, the unlock dialog is shown instead
                boolean showAdDirectly = false;
                // Example: if the unlock dialog preference is off, an unlock ad is ready and the
                // user has no tickets, the ad plays directly; holding a ticket or a missing ad
                // shows the dialog instead.
                if (!RewardLoadingDialog.RewardLoadingHelper.isShowUnlockImageDialog(DailyDetailActivity.this)) {
                    boolean adReady = AdManager.useRewardVideo("unlock")
                            ? RewardAdManager.isReady("unlock")
                            : AdManager.isAdReady(DailyDetailActivity.this, PaintingTaskListFragment.unlockPlacements);
                    showAdDirectly = adReady && !adTicketViewModel.hasTickets();
                }
                // The unlock click is reported before either path, so it counts even if the ad or
                // dialog is later abandoned.
                EventReporter.Companion.reportUnlockClick(getApplication(), task.getId());
                if (showAdDirectly) {
                    if (AdManager.useRewardVideo("unlock")) {
                        unlockWithRewardAd(DailyDetailActivity.this, task.getId());
                    } else {
                        unlockWithNativeAd(DailyDetailActivity.this, task.getId());
                    }
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    RewardLoadingDialog loadingDialog = RewardLoadingDialog.RewardLoadingHelper.newInstance("unlock_pics");
                    // The dialog listener gets this click listener and the fragment manager, so it
                    // can run the same unlock helpers after the user chooses.
                    loadingDialog.setListener(new UnlockDialogListener(DailyDetailActivity.this, this, task, fm));
                    loadingDialog.show(fm, "watch_ad_to_unlock");
                }
            }

            // Two events are sent: one carrying the card and image names, and one tagging the
            // source as "daily", followed by a per-image click log.
            Bundle bundle = new Bundle();
            bundle.putString("cardName", cardName);
            bundle.putString("imageName", task.getId());
            Analytics.Companion.logEvent(bundle,"Daily_SubPageImage_onClick");

            Bundle bundle1 = new Bundle();
            bundle1.putString("from", "daily");
            Analytics.Companion.logEvent(bundle1,"Image_onClick");

            Analytics.Companion.logImageClick(task.getId());
        }

        @Override
        public void onEmptyClick() {

        }

        @Override
        public void onTaskExposed(int index, @NotNull PaintingTaskBrief task) {

        }

        // If the unlock reward video is ready, the listener is set and the video shown; otherwise
        // loading starts, the listener is still set, and a timer with a 700 ms tick (7000 / 10)
        // waits while the loading overlay is visible.
        public final void unlockWithRewardAd(@NotNull final DailyDetailActivity activity, @NotNull final String taskId) {
            RewardFlag rewardFlag = new RewardFlag();
            RewardUnlockListener listener = new RewardUnlockListener(DailyDetailActivity.this, rewardFlag, taskId, this);
            if (RewardAdManager.isReady("unlock")) {
                RewardAdManager.setRewardListener(listener, "unlock");
                RewardVideoHelper.showRewardVideo("unlock", false, 6);
                Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
            } else {
                RewardVideoHelper.loadRewardVideo(activity, "unlock", false, 12);
                RewardAdManager.setRewardListener(listener, "unlock");
                long countDownInterval = 7000L / 10;
                adCountDownTimer = new RewardAdCountDownTimer(DailyDetailActivity.this, activity, countDownInterval);
                adCountDownTimer.start();
                setLoadingAdVisible(DailyDetailActivity.this, true);
            }
        }

        // Same shape as the reward path but for native placements: show at once when ready, else
        // preload them, request a native ad for the special-card unit, and wait on a 700 ms tick
        // timer that also holds the listener.
        public final void unlockWithNativeAd(@NotNull final DailyDetailActivity activity, @NotNull final String taskId) {
            RewardFlag rewardFlag = new RewardFlag();
            NativeUnlockListener listener = new NativeUnlockListener(DailyDetailActivity.this, activity, rewardFlag, taskId, this);
            List<AdPlacement> placements = PaintingTaskListFragment.unlockPlacements;
            if (AdManager.isAdReady(DailyDetailActivity.this, placements)) {
                AdManager.showAd(activity, "unlock", placements, listener);
                Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
            } else {
                AdManager.preloadAd(AdManager.INSTANCE, activity, "unlock", placements);
                NativeAdManager.Holder.instance.loadNativeAd(
                        activity,
                        AdManager.getAdUnitId("admob_native_ad_enter_detail_sepcial"),
                        false);
                long countDownInterval = 7000L / 10;
                adCountDownTimer = new NativeAdCountDownTimer(DailyDetailActivity.this, activity, listener, countDownInterval);
                adCountDownTimer.start();
                setLoadingAdVisible(DailyDetailActivity.this, true);
            }
        }

        // Unforced calls return false without reading storage while enterAdOnce is off; otherwise
        // the id is looked up in the string set stored under "prefTaskIdSetShownEnterAd" in
        // "misc_prefs", and an empty set gives false.
        public final boolean isEnterAdShown(@NotNull final String taskId, final boolean force) {
            if (!FeatureFlags.enterAdOnce && !force) return false;
            Context context = DailyDetailActivity.this;
            final SharedPreferences sp = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            final String value = "prefTaskIdSetShownEnterAd";
            Set<String> taskIdSet = PreferenceReader.getStringSet(sp, value);
            HashSet<String> shownTask = new HashSet<>(taskIdSet);
            return shownTask.contains(taskId);
        }

        // Recording is skipped only when enterAdOnce, force and the continue-ad config are all
        // off; adding an id that is already present leaves the set unchanged, and the shared
        // preferences are flagged for cloud sync after each save.
        public final void markEnterAdShown(@NotNull final String taskId, final boolean force) {
            if (!FeatureFlags.enterAdOnce && !force && !FirebaseRemoteConfigManager.Companion.getInstance(DailyDetailActivity.this).isContinueAdEnabled()) {
                return;
            }
            final String value = "prefTaskIdSetShownEnterAd";
            final HashSet<String> shownTask = PrefUtils.loadStringSet(DailyDetailActivity.this, value);
            shownTask.add(taskId);
            PrefUtils.saveStringSet(DailyDetailActivity.this, value, shownTask);
            CloudSync.markDirty(DailyDetailActivity.this, "type_shared_preference");
        }
    };

    /**
     * GONE rather than INVISIBLE, so a hidden overlay also takes no layout space.
     */
    public static final void setLoadingAdVisible(DailyDetailActivity activity, boolean visible) {
        activity.loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The busy check comes before the start event, so a blocked task is never reported as started.
     */
    public final void startPaintingTask(@NotNull String taskId) {
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logJoined("Task ", taskId, " is in processing.", TAG);
            return;
        }
        EventReporter.Companion.reportTaskStart(taskId, model.cardKey, false, model.dailyTag, false);
        // In the external painting flavor this path throws instead of launching anything.
        if (AppFlavor.isExternalPaintingFlavor()) {
            throw new RuntimeException("Should not be here");
        } else {
            // The painter is opened with source "daily_detail" and code 1016 through the wrapper
            // that reports the intent before starting it.
            Intent intent = PaintingTaskActivity.IntentFactory.newIntent(DailyDetailActivity.this, taskId, "daily_detail", null, null, null, null, null, null, 1016);
            safedkStartActivity(DailyDetailActivity.this, intent);
        }
    }

    public final void refreshViewState() {
        // Returns early once the activity is finishing or gone, so observer callbacks that arrive
        // late touch no views.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        // An empty adapter shows the empty view and enables pull-to-refresh so the user can retry;
        // a filled adapter hides it and disables the gesture. Both cases stop the spinner and
        // clear the refreshing flag.
        if (paintingTaskAdapter.getItemCount() == 0) {
            taskList.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            swipeLayout.setRefreshing(false);
            swipeLayout.setEnabled(true);
            refreshing = false;
            // Only the first empty result triggers an automatic refresh; if that refresh also
            // returns nothing, the empty view stays until the user pulls.
            if (!autoRefreshed) {
                model.refresh();
                autoRefreshed = true;
                Analytics.Companion.logSimpleEvent("NoData_AutoRefresh_onCreate");
            }
        } else {
            taskList.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            swipeLayout.setRefreshing(false);
            swipeLayout.setEnabled(false);
            refreshing = false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 102 is handled; the pending id is cleared before
        // starting, so a repeated result cannot reopen the same task.
        if (resultCode == RESULT_OK && requestCode == 102) {
            final String taskId = pendingTaskId;
            if (taskId == null) {
                return;
            } else {
                pendingTaskId = null;
            }
            startPaintingTask(taskId);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dailyTag = getIntent().getIntExtra("extra_daily_tag", 1);
        final String name = getIntent().getStringExtra("extra_daily_key");
        // A missing key becomes the literal "Null" so the view model factory and analytics always
        // get a non-null string.
        cardName = name == null ? "Null" : name;
        String title = getIntent().getStringExtra("extra_daily_title");
        String subtitle = getIntent().getStringExtra("extra_daily_description");

        setContentView(R.layout.activity_daily_datail);
        longClickContainer = findViewById(R.id.long_click_container);
        ConstraintLayout container = findViewById(R.id.cl_container);
        ImageView visibleBitmapView = findViewById(R.id.iv_visible_bitmap);
        notHighlightArea = findViewById(R.id.not_highlight_area);
        AppCompatImageView imageTop = findViewById(R.id.iv_image_top);

        tvTitle = findViewById(R.id.tv_daily_title);
        tvTitle.setText(title);
        int tagTitleColor = 0;
        // Tags outside 1 to 4 leave the colour at 0, which skips setTextColor and keeps the colour
        // set in the layout.
        switch (dailyTag) {
            case 1:
                tagTitleColor = R.color.daily_bonus_title_text_color;
                break;
            case 2:
                tagTitleColor = R.color.daily_new_title_text_color;
                break;
            case 3:
                tagTitleColor = R.color.daily_vip_title_text_color;
                break;
            case 4:
                tagTitleColor = R.color.daily_popular_title_text_color;
                break;
        }
        if (tagTitleColor != 0) {
            tvTitle.setTextColor(ContextCompat.getColor(this, tagTitleColor));
        }

        AppCompatTextView tvDailySubtitle = findViewById(R.id.tv_daily_subtitle);
        tvDailySubtitle.setText(subtitle);

        taskList = findViewById(R.id.task_list);
        DailyTaskAdapter adapter = new DailyTaskAdapter(DailyDetailActivity.this.getApplicationContext());
        adapter.taskClickListener = taskClickListener;
        paintingTaskAdapter = adapter;
        // Two vertical columns; the spacing decoration is given the same span count, 2, so its
        // margins match the grid.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        taskList.setLayoutManager(manager);
        int margin = getResources().getDimensionPixelSize(R.dimen.daily_task_brief_item_vertical_margin);
        int halfMargin = getResources().getDimensionPixelSize(R.dimen.daily_task_brief_item_horizontal_half_margin);
        taskList.addItemDecoration(new GridSpacingItemDecoration(2, margin, halfMargin));
        taskList.setAdapter(paintingTaskAdapter);

        // The factory gets the card name and tag, so the view model loads this card's tasks; it is
        // kept in this activity's store and survives rotation.
        model = new ViewModelProvider(getViewModelStore(), new DailyDetailViewModelFactory(getApplication(), cardName, dailyTag)).get(DailyDetailViewModel.class);
        ((MutableLiveData) model.tasks.getValue()).observe(DailyDetailActivity.this, new TaskListObserver(DailyDetailActivity.this, 1));

        SharedTaskViewModel thumbnailViewModel = new ViewModelProvider(this).get(SharedTaskViewModel.class);
        // Shared task data is observed for the lifetime of this activity, alongside the task list
        // observer above.
        thumbnailViewModel.data.observe(this, new SharedTaskObserver(DailyDetailActivity.this, 0));

        specialViewModel = new ViewModelProvider(this).get(DiamondViewModel.class);
        AdTicketViewModelFactory factory = new AdTicketViewModelFactory(getApplication());
        adTicketViewModel = new ViewModelProvider(this, factory).get(AdTicketViewModel.class);
        mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);

        AppCompatImageView closeView = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        closeView.setOnClickListener(view -> finish());
        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.empty);
        loadingAdView = findViewById(R.id.loading_ad);

        // Preloading unlock placements for new cards happens only while ads are enabled, matching
        // the ad checks in onTaskClick.
        if (AdStatus.getEnabled()) {
            AdManager.preloadAd(AdManager.INSTANCE, DailyDetailActivity.this, "unlock_new", AdPlacementConfig.newCardPlacements);
        }

        Bundle bundle = new Bundle();
        bundle.putString("type", DailyItem.Companion.getTagName(dailyTag));
        bundle.putString("cardName", cardName);
        Analytics.Companion.logEvent(bundle,"Daily_SubPage_onCreate");

        collectAnimation = findViewById(R.id.collect_view);

        swipeLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is handled by a shared listener class given this activity and the code
        // 11.
        swipeLayout.setOnRefreshListener(new RefreshListener(DailyDetailActivity.this, 11));
        swipeLayout.setColorSchemeColors(getResources().getColor(com.ironsource.sdk.mediation.R.color.colorAccent));

        // The continue reward video is loaded early so the readiness check in onTaskClick has a
        // chance to succeed on the first tap.
        if (FirebaseRemoteConfigManager.Companion.getInstance(this).isContinueAdEnabled()) {
            RewardVideoHelper.loadRewardVideo(this, "continue", false, 12);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending ad-wait timer from firing after the activity is destroyed.
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // resumed mirrors the foreground state: false between onPause and the next onResume.
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (needsRefresh) {
            model.refresh();
        }
    }

    /**
     * A null intent is ignored; any other intent is passed to the brand-safety click check before
     * it is started from the given context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to the touch detector first, and dispatch then continues
        // unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Applies favourite status to a loaded task list: on success each task gets 1 if its id is in
     * the returned set and 0 otherwise, for example {"a"} with tasks a and b marks a as 1 and b as
     * 0; the list then goes to the adapter. On error the adapter keeps its old list and only the
     * view state is refreshed.
     */
    public static final class CollectStatusCallback implements CollectRepository.Callback<Object> {
        public final List<PaintingTaskBrief> paintingTasks;

        public final DailyDetailActivity activity;

        public CollectStatusCallback(List<PaintingTaskBrief> paintingTasks, DailyDetailActivity activity) {
            this.paintingTasks = paintingTasks;
            this.activity = activity;
        }

        @Override
        public final void onSuccess(Object o) {
            Set result = (Set) o;
            for (PaintingTaskBrief task : paintingTasks) {
                if (result.contains(task.getId())) {
                    task.setCollect(1);
                } else {
                    task.setCollect(0);
                }
            }
            activity.paintingTaskAdapter.setTasks(paintingTasks);
            activity.refreshViewState();
        }

        @Override
        public final void onError(@NotNull Throwable e) {
            activity.refreshViewState();
        }
    }
}
