/*
 * Shows a ranking screen under a collapsing app bar: a vertical list of ranking titles, a banner
 * for the chosen ranking, and a vertical list of that ranking's painting tasks. onViewCreated
 * binds the views and builds both adapters. It wires the title adapter's selection listener, which
 * fills the banner and collapse title, asks the repository to load that ranking and logs an event.
 * It then obtains seven view models, five scoped to this fragment and two to the activity, and
 * observes their LiveData with the view lifecycle owner. Task events from the content list go to
 * RankingTaskClickListener, which calls back into openTask, showLoading, getSelectedRankingKey and
 * the fragment's public fields.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvonix.lib.ActivityStateObserver;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppFlags;
import com.ixvonix.lib.BannerTransformation;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.ClickHandler;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.DiamondObserver;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.ExtraViewModel;
import com.ixvonix.lib.FragmentClickListener;
import com.ixvonix.lib.FragmentIdleHandler;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.InterstitialObserver;
import com.ixvonix.lib.InterstitialViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.LogHelper;
import com.ixvonix.lib.PaintingConfig;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.RankingContentAdapter;
import com.ixvonix.lib.RankingDataObserver;
import com.ixvonix.lib.RankingIdleHandler;
import com.ixvonix.lib.RankingListObserver;
import com.ixvonix.lib.RankingListViewModel;
import com.ixvonix.lib.RankingListViewModelFactory;
import com.ixvonix.lib.RankingTitleAdapter;
import com.ixvonix.lib.SecondaryViewModel;
import com.ixvonix.lib.SecondaryViewModelFactory;
import com.ixvonix.lib.SharedActivityViewModel;
import com.ixvonix.lib.TaskIdleHandler;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.ixvonix.lib.UnlockViewModel;
import com.ixvonix.lib.UnlockViewModelFactory;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RankingItem;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RankingBannerView;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most view, adapter and view-model fields are left null until onViewCreated assigns them, and
 * each read of one checks for null and throws UninitializedPropertyAccessException, so these
 * members must not be used before the view exists.
 */
public final class RankingFragment extends BaseFragment {

    /**
     * Log tag used by openTask and read by the click listener; its value is the simple class name
     * of GalleryFragment, not of this class.
     */
    public static final String TAG = GalleryFragment.class.getSimpleName();

    public LoadingView loadingView;

    public AppBarLayout appBar;
    public ConstraintLayout collapseBar;
    public AppCompatTextView collapseTitle;
    public RecyclerView rvRankingTitle;
    public RecyclerView rvRankingContent;
    public ViewGroup longClickContainer;
    public RankingBannerView rankingBannerView;

    /**
     * Created in onViewCreated with the host activity. getSelectedRankingKey and onItemSelected
     * read the title adapter's items and selectedPosition directly.
     */
    public RankingTitleAdapter rankingTitleAdapter;
    public RankingContentAdapter rankingContentAdapter;

    /**
     * Assigned and started by RankingTaskClickListener while a rewarded or unlock ad is loading; a
     * new timer replaces the previous reference.
     */
    @Nullable
    public CountDownTimer countDownTimer;
    /**
     * openTask refuses to open any task whose id is in this set; a LinkedHashSet keeps each id
     * once in insertion order.
     */
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();
    @Nullable
    public PaintingTaskBrief selectedBrief;
    /**
     * Fragment-scoped; openTask, onTaskImageClick and onTaskPlayed throw if it is still null,
     * which happens if the fragment was detached during onViewCreated.
     */
    public TaskListViewModel model;
    public RankingListViewModel rankingListViewModel;

    public SharedActivityViewModel activityViewModel;
    /**
     * Called by the click listener's onHighlightChanged with the new highlight state; when null,
     * no one is notified.
     */
    @Nullable
    public Function1<? super Boolean, Unit> visibilityCallback;
    public UnlockViewModel unlockViewModel;
    public ExtraViewModel extraViewModel;
    public DiamondViewModel rewardViewModel;

    /**
     * Stored straight from findViewById without a non-null check, and every use below is guarded,
     * so a layout without this view is tolerated.
     */
    @Nullable
    public ConstraintLayout diamondAddContainer;
    @Nullable
    public AppCompatTextView diamondCountView;

    public AppCompatImageView ivScrollToTop;
    public View notHighlightArea;
    public boolean isShown;
    public boolean isReady;

    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList<>();
    /**
     * Final, so it is built in the constructor, before any view exists; it keeps a back reference
     * to this fragment and is handed to the content adapter and the highlight dialog.
     */
    @NotNull
    public final RankingTaskClickListener taskClickListener;

    /**
     * Returns quietly while appBar is null, that is, before onViewCreated. After that, both lists
     * jump to item 0 and the app bar is expanded so the banner is visible again. onItemSelected
     * calls it when its scroll flag is set.
     */
    @Override
    public final void scrollToTop() {
        if (appBar == null) {
            return;
        }

        RecyclerView recyclerView = rvRankingTitle;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvRankingTitle");
            throw null;
        }
        recyclerView.scrollToPosition(0);

        RecyclerView recyclerView2 = rvRankingContent;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvRankingContent");
            throw null;
        }
        recyclerView2.scrollToPosition(0);

        AppBarLayout appBarLayout = appBar;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appBar");
            throw null;
        }
    }

    /**
     * Gets the key from the title adapter's selected position through getOrNull. It returns an
     * empty string when no position is set, when the position is past the end, or when the item's
     * key is null. For example, selectedPosition 2 with only two items gives an empty key.
     * onViewCreated calls it before any title has been picked, so the task list model is created
     * with whatever the adapter's initial selection yields.
     */
    public final String getSelectedRankingKey() {
        RankingTitleAdapter titleAdapter = rankingTitleAdapter;
        if (titleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rankingTitleAdapter");
            throw null;
        }

        Number number = titleAdapter.selectedPosition;
        RankingItem rankingItem = number == null
                ? null
                : (RankingItem) CollectionsKt.getOrNull(titleAdapter.items, number.intValue());
        if (rankingItem != null) {
            String key = rankingItem.getKey();
            if (key != null) {
                return key;
            }
        }
        return "";
    }

    /**
     * Records the open in the task list model, then launches the painting screen from the host
     * activity. If the id is in processingTaskIds, it logs and stops before touching the model.
     */
    public final void openTask(int position, PaintingTaskBrief paintingTaskBrief, String category) {
        String id = paintingTaskBrief.getId();
        if (processingTaskIds.contains(id)) {
            LogHelper.logMessage("Task ", id, " is in processing.", TAG);
            return;
        }

        // Under the Kotlin default-argument bitmask, 8 (binary 1000) makes only the fourth
        // argument take its default. 14 (1110) does the same for the second through fourth, so
        // without a category the model gets its declared defaults rather than the null and 0
        // written here.
        if (category != null) {
            TaskListViewModel taskListViewModel = model;
            if (taskListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            TaskListViewModel.updateTask$default(taskListViewModel, id, category, position, false, 8);
        } else {
            TaskListViewModel taskListViewModel = model;
            if (taskListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            TaskListViewModel.updateTask$default(taskListViewModel, id, null, 0, false, 14);
        }

        // When detached, the model update above has already happened, but no activity is started.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (paintingTaskBrief.isJigsaw()) {
            paintingTaskBrief.getJigsawIsLandscape();
            Intrinsics.checkNotNullParameter(id, "id");
            throw new RuntimeException("Should not be here");
        }

        // The normal path builds the PaintingTaskActivity intent with source "ranking" and the
        // brief's theme key, name, brief, preview and module key, then starts it through
        // startActivitySafely.
        if (!PaintingConfig.isAlternativeEnabled()) {
            startActivitySafely(activity, PaintingTaskActivity.IntentFactory.createIntent(
                    activity, id, "ranking",
                    paintingTaskBrief.getThemeKey(), paintingTaskBrief.getThemeName(), paintingTaskBrief.getThemeBrief(),
                    paintingTaskBrief.getThemePreview(), paintingTaskBrief.getModuleKey(),
                    null, 768));
        } else {
            String themeKey = paintingTaskBrief.getThemeKey();
            String themeName = paintingTaskBrief.getThemeName();
            String themeBrief = paintingTaskBrief.getThemeBrief();
            String themePreview = paintingTaskBrief.getThemePreview();
            String moduleKey = paintingTaskBrief.getModuleKey();
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(themeKey, "themeKey");
            Intrinsics.checkNotNullParameter(themeName, "themeName");
            Intrinsics.checkNotNullParameter(themeBrief, "themeBrief");
            Intrinsics.checkNotNullParameter(themePreview, "themePreview");
            Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
            throw new RuntimeException("Should not be here");
        }
    }

    /**
     * Maps true to View.VISIBLE (0) and false to View.GONE (8). It throws if called before
     * onViewCreated has found the loading view, as the ad timers and showRewardVideo assume that
     * it has.
     */
    public final void showLoading(boolean show) {
        LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(show ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    /**
     * The listener is created eagerly because the field is final and onViewCreated passes it to
     * the content adapter.
     */
    public RankingFragment() {
        new Handler();
        taskClickListener = new RankingTaskClickListener(this);
    }

    /**
     * Passing false for attachToRoot is required here, because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_ranking, container, false);
    }

    /**
     * Does nothing when there is no host activity. Otherwise the order is: find views, build
     * adapters and the selection listener, attach layout managers and adapters, then create view
     * models and observers. Observers use getViewLifecycleOwner, so they are removed when the view
     * is destroyed and registered again on the next onViewCreated, while the view models survive
     * in their stores.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        View findViewById = view.findViewById(R.id.app_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.app_bar)");
        this.appBar = (AppBarLayout) findViewById;
        // Deferred to the next time the main looper's queue becomes idle, which lets the current
        // layout work finish first.
        Looper.myQueue().addIdleHandler(new FragmentIdleHandler(this, 2));
        View findViewById2 = view.findViewById(R.id.iv_scroll_to_top);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_scroll_to_top)");
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById2;
        this.ivScrollToTop = appCompatImageView;
        appCompatImageView.setOnClickListener(new FragmentClickListener(this, 15));
        View findViewById3 = view.findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.reward_notify)");
        RewardNotifyView rewardNotifyView = (RewardNotifyView) findViewById3;

        View findViewById4 = view.findViewById(R.id.tv_reward_diamond_count);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tv_reward_diamond_count)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById4;

        View findViewById5 = view.findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.cl_container)");
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById5;

        View findViewById6 = view.findViewById(R.id.cl_top_container);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.cl_top_container)");
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById6;

        View findViewById7 = view.findViewById(R.id.cl_collapse_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.cl_collapse_bar)");
        this.collapseBar = (ConstraintLayout) findViewById7;

        View findViewById8 = view.findViewById(R.id.tv_collapse_title);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.tv_collapse_title)");
        this.collapseTitle = (AppCompatTextView) findViewById8;

        View findViewById9 = view.findViewById(R.id.rv_ranking_title);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.rv_ranking_title)");
        this.rvRankingTitle = (RecyclerView) findViewById9;

        View findViewById10 = view.findViewById(R.id.rv_ranking_content);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.rv_ranking_content)");
        this.rvRankingContent = (RecyclerView) findViewById10;

        View findViewById11 = view.findViewById(R.id.ranking_banner);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.ranking_banner)");
        this.rankingBannerView = (RankingBannerView) findViewById11;

        // Task taps, long presses, highlight changes and scroll offsets from the content list
        // reach the shared taskClickListener through this adapter field.
        RankingContentAdapter contentAdapter = new RankingContentAdapter(activity);
        this.rankingContentAdapter = contentAdapter;

        contentAdapter.taskClickListener = taskClickListener;
        RankingTitleAdapter titleAdapter = new RankingTitleAdapter(activity);
        this.rankingTitleAdapter = titleAdapter;
        // Runs when a ranking title is chosen. It marks the item selected and redraws the title
        // list, refreshes the banner and collapse title, starts loading that ranking's tasks, logs
        // the choice, and scrolls to the top only when scroll is true.
        titleAdapter.onItemSelectedListener = new RankingTitleAdapter.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(@NotNull RankingItem rankingItem, boolean scroll) {
                RankingTitleAdapter selectedAdapter = rankingTitleAdapter;
                if (selectedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rankingTitleAdapter");
                    throw null;
                }

                // indexOf returns -1 for an item not in items. Clamping to 0 keeps
                // selectedPosition inside the list when it is non-empty, so getSelectedRankingKey
                // would then report the first ranking's key.
                int indexOf = selectedAdapter.items.indexOf(rankingItem);
                if (indexOf < 0) {
                    indexOf = 0;
                }

                selectedAdapter.selectedPosition = indexOf;
                selectedAdapter.notifyDataSetChanged();
                RankingBannerView rankingBannerView2 = rankingBannerView;
                if (rankingBannerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rankingBannerView");
                    throw null;
                }

                // A null name, comment or banner URL becomes an empty string, so the banner's text
                // views and the image loader never receive null.
                String name = rankingItem.getName();
                if (name == null) {
                    name = "";
                }

                String comment = rankingItem.getComment();
                if (comment == null) {
                    comment = "";
                }

                String banner = rankingItem.getBanner();
                if (banner == null) {
                    banner = "";
                }

                // Unlike the fields above, a null update time is not replaced: the check throws
                // before the banner is changed.
                String updateTime = rankingItem.getUpdateTime();
                Intrinsics.checkNotNullParameter(updateTime, "nextUpdateTime");

                // Clearing the texts and image first means a skipped or slow image load never
                // leaves the previous ranking's banner on screen.
                rankingBannerView2.titleText.setText("");
                rankingBannerView2.commentText.setText("");
                rankingBannerView2.bannerImage.setImageResource(0);
                rankingBannerView2.titleText.setText(name);
                rankingBannerView2.commentText.setText(comment);

                // The Glide request runs only while the image view's context is still valid, so no
                // load targets a finished activity. It is sized to the view's current width and
                // height and passed through BannerTransformation before being set.
                if (ContextUtils.isValid(rankingBannerView2.bannerImage.getContext())) {
                    ((RequestBuilder) ((RequestBuilder) ImageLoader.load(rankingBannerView2.bannerImage, banner)
                            .override(rankingBannerView2.bannerImage.getWidth(), rankingBannerView2.bannerImage.getHeight()))
                            .transform(new BannerTransformation()))
                            .into(rankingBannerView2.bannerImage);
                }

                // An empty update time hides both the label and the value. Otherwise both are
                // shown with the time text.
                if (TextUtils.isEmpty(updateTime)) {
                    rankingBannerView2.updateTimeText.setText(updateTime);
                    rankingBannerView2.updateTimeLabel.setVisibility(8);
                    rankingBannerView2.updateTimeText.setVisibility(8);
                } else {
                    rankingBannerView2.updateTimeText.setText(updateTime);
                    rankingBannerView2.updateTimeLabel.setVisibility(0);
                    rankingBannerView2.updateTimeText.setVisibility(0);
                }

                AppCompatTextView appCompatTextView = collapseTitle;
                if (appCompatTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvCollapseTitle");
                    throw null;
                }

                String name2 = rankingItem.getName();
                if (name2 == null) {
                    name2 = "";
                }
                appCompatTextView.setText(name2);

                // rankingListViewModel is only checked for initialization here; the load itself
                // goes through the repository's shared rankingLoader with the key, or an empty key
                // when it is null.
                if (rankingListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rankingListViewModel");
                    throw null;
                }

                String key = rankingItem.getKey();
                if (key == null) {
                    key = "";
                }
                PaintingTaskRepository.rankingLoader.loadRanking(key, false);

                // The logged name comes from getSelectedRankingKey, which matches the chosen item
                // because selectedPosition was set above. If the item was not in the list, index 0
                // applies and the first ranking's key is logged instead.
                Context analyticsContext = Analytics.appContext;
                Bundle bundle = new Bundle();
                bundle.putString("rankingName", getSelectedRankingKey());
                Unit unit = Unit.INSTANCE;
                Analytics.Companion.logEvent(bundle, "Ranking_List_onCreate");
                if (scroll) {
                    scrollToTop();
                }
            }
        };

        // Both lists are vertical LinearLayoutManager lists, and each adapter is attached after
        // its layout manager is set.
        RecyclerView recyclerView = rvRankingTitle;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvRankingTitle");
            throw null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        RankingTitleAdapter titleAdapter2 = this.rankingTitleAdapter;
        if (titleAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rankingTitleAdapter");
            throw null;
        }
        recyclerView.setAdapter(titleAdapter2);

        RecyclerView recyclerView2 = rvRankingContent;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvRankingContent");
            throw null;
        }
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);

        RankingContentAdapter contentAdapter2 = this.rankingContentAdapter;
        if (contentAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rankingContentAdapter");
            throw null;
        }
        recyclerView2.setAdapter(contentAdapter2);

        ConstraintLayout cl_diamond_add_container = (ConstraintLayout)
                view.findViewById(R.id.cl_diamond_add_container);
        this.diamondAddContainer = cl_diamond_add_container;

        if (cl_diamond_add_container != null) {
            cl_diamond_add_container.setOnClickListener(new ClickHandler(activity, 12));
        }

        // When diamonds are disabled in AppFlags, the add-diamond entry is hidden (8 is
        // View.GONE); a missing container is skipped.
        if (!AppFlags.diamondEnabled) {
            View rewardContainer = this.diamondAddContainer;
            if (rewardContainer != null) {
                rewardContainer.setVisibility(8);
            }
        }

        this.diamondCountView = (AppCompatTextView) view.findViewById(R.id.tv_diamond_count);

        View findViewById12 = view.findViewById(R.id.loading_view);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.loading_view)");
        this.loadingView = (LoadingView) findViewById12;

        View findViewById13 = view.findViewById(R.id.long_click_container);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.long_click_container)");
        this.longClickContainer = (ViewGroup) findViewById13;

        View findViewById14 = view.findViewById(R.id.not_highlight_area);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.not_highlight_area)");
        this.notHighlightArea = findViewById14;

        // Looked up again: if the fragment has lost its activity by now, no view models or
        // observers are created, and later calls that need model or rankingListViewModel throw.
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            Application application = activity2.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");

            // The task list model is built for the ranking key at this moment and the source
            // "ranking". ViewModelProvider returns an existing instance from this fragment's store
            // if there is one, so these factory arguments take effect only on first creation.
            String rankingName = getSelectedRankingKey();
            TaskListViewModelFactory rankingModelFactory =
                    new TaskListViewModelFactory(application, rankingName, "ranking", false);

            ViewModelProvider viewModelProvider = new ViewModelProvider(this, rankingModelFactory);
            this.model = viewModelProvider.get(TaskListViewModel.class);

            Application application2 = activity2.getApplication();
            Intrinsics.checkNotNullExpressionValue(application2, "parentActivity.application");

            RankingListViewModelFactory rankingListFactory = new RankingListViewModelFactory(application2);

            ViewModelProvider viewModelProvider2 = new ViewModelProvider(this, rankingListFactory);
            RankingListViewModel listViewModel = viewModelProvider2.get(RankingListViewModel.class);
            // The ranking list and the selected ranking's tasks arrive through two LiveData
            // values, which are cast to MutableLiveData and observed by separate observers tied to
            // the view lifecycle.
            this.rankingListViewModel = listViewModel;

            ((MutableLiveData) listViewModel.rankingListData.getValue())
                    .observe(getViewLifecycleOwner(), new RankingListObserver(this, 0));

            RankingListViewModel listViewModel2 = this.rankingListViewModel;
            if (listViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rankingListViewModel");
                throw null;
            }

            ((MutableLiveData) listViewModel2.rankingTaskData.getValue())
                    .observe(getViewLifecycleOwner(), new RankingDataObserver(this, 9));
            // Obtained from the activity's store, so this is the same interstitial model that
            // other fragments of the activity receive.
            ViewModelProvider viewModelProvider3 = new ViewModelProvider(activity2);
            InterstitialViewModel interstitialViewModel = viewModelProvider3.get(InterstitialViewModel.class);

            interstitialViewModel.adState.observe(getViewLifecycleOwner(), new InterstitialObserver(this, 9));

            Application application3 = activity2.getApplication();
            Intrinsics.checkNotNullExpressionValue(application3, "parentActivity.application");

            DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application3);

            ViewModelProvider viewModelProvider4 = new ViewModelProvider(this, diamondFactory);
            DiamondViewModel diamondViewModel = viewModelProvider4.get(DiamondViewModel.class);

            // The diamond count observer is the path that updates the diamond counter view, when
            // that view exists.
            this.rewardViewModel = diamondViewModel;

            diamondViewModel.diamondCount.observe(getViewLifecycleOwner(), new DiamondObserver(this, 6));

            Application application4 = activity2.getApplication();
            Intrinsics.checkNotNullExpressionValue(application4, "parentActivity.application");

            UnlockViewModelFactory unlockFactory = new UnlockViewModelFactory(application4);

            ViewModelProvider viewModelProvider5 = new ViewModelProvider(this, unlockFactory);
            // The unlock and secondary models are fragment-scoped like the task list model; the
            // secondary instance is not stored in a field.
            this.unlockViewModel = viewModelProvider5.get(UnlockViewModel.class);

            Application application5 = activity2.getApplication();
            Intrinsics.checkNotNullExpressionValue(application5, "parentActivity.application");

            SecondaryViewModelFactory secondaryFactory = new SecondaryViewModelFactory(application5);

            ViewModelProvider viewModelProvider6 = new ViewModelProvider(this, secondaryFactory);
            SecondaryViewModel secondaryViewModel = viewModelProvider6.get(SecondaryViewModel.class);

            ViewModelProvider viewModelProvider7 = new ViewModelProvider(activity2);
            // The shared activity model's events are observed with both this fragment and the
            // activity passed to the observer.
            SharedActivityViewModel sharedViewModel = viewModelProvider7.get(SharedActivityViewModel.class);

            this.activityViewModel = sharedViewModel;

            sharedViewModel.getEvents().observe(getViewLifecycleOwner(),
                    new ActivityStateObserver(3, this, activity2));
        }

        // These idle handlers are queued after every observer is registered, so when the looper
        // goes idle the view models they may read are already set. The task handler is added only
        // while an activity is present.
        Looper.myQueue().addIdleHandler(new RankingIdleHandler(this));
        FragmentActivity activity3 = getActivity();
        if (activity3 != null) {
            Looper.myQueue().addIdleHandler(new TaskIdleHandler(this, activity3));
        }

        // The screen-open event is logged on every onViewCreated that reaches this point,
        // including after a view is recreated.
        Context analyticsContext = Analytics.appContext;
        Analytics.Companion.logSimpleEvent("Ranking_onCreate");
    }

    /**
     * A null intent is ignored. Otherwise BrandSafetyUtils.detectAdClick inspects the intent, and
     * then Context.startActivity launches it. openTask passes the host activity as the context, so
     * no new-task flag is needed.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
