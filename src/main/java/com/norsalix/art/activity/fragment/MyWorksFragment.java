/*
 * Hosts the My Works screen: a ViewPager of task lists driven by a four-tab row, an optional login
 * and cloud sync panel, an achievement badge row, a widget entry and a scroll-to-top button.
 * onViewCreated wires every view, flag and view model. Page changes flow through onPageSelected
 * into selectTab and updateScrollToTopButton, and scroll reports from the child lists call
 * updateScrollToTopButton as well. Sign-in and sync run through onActivityResult and the callback
 * classes beside this one, which call back into startLoginFlow, startSyncFlow and the shared
 * isSyncing flag. Many view fields stay null when the layout lacks them or cloud sync is off, so
 * most uses check them first.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.ActivityUtils;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BaseTabFragment;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickDispatchListener;
import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.ContextClickListener;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FetchStateObserver;
import com.ixvonix.lib.FlavorConfig;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.FragmentClickListener;
import com.ixvonix.lib.GoogleLoginHelper;
import com.ixvonix.lib.HighlightableTab;
import com.ixvonix.lib.HomeTabViewModel;
import com.ixvonix.lib.HomeTabViewModelFactory;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LoginResultCallback;
import com.ixvonix.lib.MyWorksClickListener;
import com.ixvonix.lib.MyWorksViewModel;
import com.ixvonix.lib.MyWorksViewModelFactory;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.PairClickListener;
import com.ixvonix.lib.SyncResultCallback;
import com.ixvonix.lib.SyncStateObserver;
import com.ixvonix.lib.SyncViewModel;
import com.ixvonix.lib.SyncViewModelFactory;
import com.ixvonix.lib.TabClickListener;
import com.ixvonix.lib.TabEventObserver;
import com.ixvonix.lib.TargetClickListener;
import com.ixvonix.lib.TaskListObserver;
import com.ixvonix.lib.ViewUtils;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.view.CustomViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 我创建的图片任务容器页面（aka. 我的图片）
 */
public final class MyWorksFragment extends BaseTabFragment {
    // 日志标签
    public static final String TAG = MyWorksFragment.class.getSimpleName();

    /**
     * The current item index is what selectTab and the analytics switches map to tab names: 0 in
     * progress, 1 done, 2 collection, 3 upload.
     */
    public ViewPager pager;
    /**
     * Built fresh in every onViewCreated and detached in onDestroyView. Its onCollectChanged hook
     * feeds ScrollEnabledListener and its taskListListener feeds updateScrollToTopButton.
     */
    public TaskListPagerAdapter pagerAdapter;

    /**
     * Shown only while ScrollEnabledListener receives true, which is also when pager swiping is
     * turned off; null if the layout has no such view.
     */
    @Nullable
    public View notHighlightArea;
    /**
     * Looked up by name through ViewUtils, so it stays null in layouts without that id.
     */
    @Nullable
    public View notHighlightAreaTab;
    /**
     * The four tab containers and their labels are used in this order as indexes 0 to 3 by
     * selectTab, and are dereferenced without null checks.
     */
    public ConstraintLayout clTabInProgress;
    public ConstraintLayout clTabDone;
    public ConstraintLayout clTabCollection;
    public ConstraintLayout clTabUpload;
    public AppCompatTextView tvTabInProgressLabel;
    public AppCompatTextView tvTabDoneLabel;
    public AppCompatTextView tvTabCollectionLabel;
    public AppCompatTextView tvTabUploadLabel;
    public View vTopView;
    public View topSpace;
    /**
     * Set to "0" on creation and made visible by showNotLoginState; selectTab only refreshes its
     * highlight.
     */
    public AppCompatTextView tvTabDoneCount;
    /**
     * Toggled by updateScrollToTopButton and scrollToTop; in updateScrollToTopButton, ivNew always
     * takes the opposite visibility.
     */
    public AppCompatImageView ivScrollToTop;
    @Nullable
    public AppCompatImageView ivNew;

    @Nullable
    public ViewGroup clContainer;

    /**
     * Created in onViewCreated from this fragment's ViewModelStore; its task list is observed with
     * the view lifecycle.
     */
    public MyWorksViewModel model;

    /**
     * The login and sync views below are only looked up when CloudSyncManager is enabled, and even
     * then may be null if the layout lacks them, so every use checks for null.
     */
    @Nullable
    public AppCompatImageView ivAccountImage;
    @Nullable
    public LinearLayout llNotLogIn;
    @Nullable
    public LinearLayout llLogInSyncing;
    @Nullable
    public AppCompatTextView tvSyncingAccountName;
    @Nullable
    public AppCompatTextView tvSyncingDescription;
    @Nullable public AppCompatTextView tvClickToSync;
    @Nullable
    public ConstraintLayout clLogInSynced;
    @Nullable
    public AppCompatTextView tvSyncedAccountName;
    @Nullable
    public AppCompatTextView tvSyncedFinishedPicturesValue;
    @Nullable
    public AppCompatTextView tvSyncedBadgeCount;
    @Nullable
    public AppCompatTextView tvSyncedBadgeCountValue;
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTime;
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTimeValue;
    @Nullable
    public LinearLayout llLogInLoggingOut;
    @Nullable
    public AppCompatTextView tvLoggingOutAccountName;

    // 成就勋章列表
    @Nullable
    public ConstraintLayout clAchievementBadgeList;
    @Nullable
    public RecyclerView rvAchievementBadge;
    // 小组件View
    public @Nullable View viewWidget;
    /**
     * Created even when the badge row is hidden; its listener opens AchievementActivity through
     * AchievementClickCallback.
     */
    @Nullable
    public AchievementBadgeAdapter achievementAdapter;

    /**
     * Stays null unless cloud sync was enabled when the view was created.
     */
    @Nullable
    public SyncViewModel syncViewModel;
    /**
     * Cleared when request 9002 returns without OK, and by both sign-in outcomes in
     * SyncLoginCallback, which writes it directly.
     */
    public boolean isSyncing;

    /** 收到 pagerAdapter 的状态变化时通知外部 */
    @Nullable
    public Function1<? super Boolean, Unit> onPagerScrollEnabledChanged;

    /**
     * Marks one tab as selected by comparing index with each tab's position; an index outside 0 to
     * 3 leaves all four deselected. Selection must be set before the highlight pass, which reads
     * isSelected. Typefaces change only when the switchTabTypeface flag is on.
     */
    public final void selectTab(int index) {
        ConstraintLayout constraintLayout;
        AppCompatTextView appCompatTextView;

        constraintLayout = this.clTabInProgress;
        constraintLayout.setSelected(index == 0);
        constraintLayout = this.clTabDone;
        constraintLayout.setSelected(index == 1);
        constraintLayout = this.clTabCollection;
        constraintLayout.setSelected(index == 2);
        constraintLayout = this.clTabUpload;
        constraintLayout.setSelected(index == 3);
        appCompatTextView = this.tvTabInProgressLabel;
        appCompatTextView.setSelected(index == 0);
        appCompatTextView = this.tvTabDoneLabel;
        appCompatTextView.setSelected(index == 1);
        appCompatTextView = this.tvTabCollectionLabel;
        appCompatTextView.setSelected(index == 2);
        appCompatTextView = this.tvTabUploadLabel;
        appCompatTextView.setSelected(index == 3);

        // Only labels that implement HighlightableTab get a highlight; plain text views are
        // skipped.
        appCompatTextView = this.tvTabInProgressLabel;
        HighlightableTab tabView = appCompatTextView instanceof HighlightableTab ? (HighlightableTab) appCompatTextView : null;
        if (tabView != null) {
            updateTabHighlight(tabView);
        }
        appCompatTextView = this.tvTabDoneLabel;
        tabView = appCompatTextView instanceof HighlightableTab ? (HighlightableTab) appCompatTextView : null;
        if (tabView != null) {
            updateTabHighlight(tabView);
        }
        // The done count gets no selected state in this method, so its highlight follows whatever
        // selected state it already carries.
        appCompatTextView = this.tvTabDoneCount;
        tabView = appCompatTextView instanceof HighlightableTab ? (HighlightableTab) appCompatTextView : null;
        if (tabView != null) {
            updateTabHighlight(tabView);
        }
        appCompatTextView = this.tvTabCollectionLabel;
        tabView = appCompatTextView instanceof HighlightableTab ? (HighlightableTab) appCompatTextView : null;
        if (tabView != null) {
            updateTabHighlight(tabView);
        }
        appCompatTextView = this.tvTabUploadLabel;
        tabView = appCompatTextView instanceof HighlightableTab ? (HighlightableTab) appCompatTextView : null;
        if (tabView != null) {
            updateTabHighlight(tabView);
        }

        if ((Boolean) FlavorConfig.switchTabTypeface.getValue()) {
            appCompatTextView = this.tvTabInProgressLabel;
            setTabTypeface(appCompatTextView, index == 0);
            appCompatTextView = this.tvTabDoneLabel;
            setTabTypeface(appCompatTextView, index == 1);
            appCompatTextView = this.tvTabCollectionLabel;
            setTabTypeface(appCompatTextView, index == 2);
            appCompatTextView = this.tvTabUploadLabel;
            setTabTypeface(appCompatTextView, index == 3);
        }
    }

    /**
     * Turns the view's current selected state into highlight or unhighlight, so it must run after
     * setSelected.
     */
    public static void updateTabHighlight(@NotNull HighlightableTab tabView) {
        if (tabView.isSelected()) {
            tabView.highlight();
        } else {
            tabView.unhighlight();
        }
    }

    /**
     * Selected tabs get Roboto-Medium when either medium-font flavor flag is set, and the default
     * bold face otherwise. Unselected tabs take their family and style from the
     * MineTabDefaultStyle text appearance.
     */
    public final void setTabTypeface(AppCompatTextView tabView, boolean selected) {
        Typeface font = null;

        if (selected) {
            if (FlavorConfig.usesMediumFont() || FlavorConfig.usesMediumTabFont()) {
                font = FontUtils.Companion.getTypeface(tabView.getContext(), "Roboto-Medium.ttf");
            } else {
                font = Typeface.DEFAULT_BOLD;
            }
            tabView.setTypeface(font);
        } else {
            // Without an attached context the unselected tab keeps its current typeface.
            Context context = this.getContext();
            if (context != null) {
                TypedArray styleAttributes = context.obtainStyledAttributes(
                        R.style.MineTabDefaultStyle,
                        com.norsalix.art.R.styleable.TextAppearance
                );
                if (styleAttributes != null) {
                    // Builds the face from the family string and style read from the attributes,
                    // defaulting the style to Typeface.NORMAL; the TypedArray must be recycled
                    // afterwards.
                    tabView.setTypeface(Typeface.create(
                            styleAttributes.getString(10),
                            styleAttributes.getInt(2, Typeface.NORMAL)
                    ));
                    styleAttributes.recycle();
                }
            }
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflates without attaching, because the fragment machinery adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_local_task_list_container, viewGroup, false);
        return view;
    }

    /**
     * Wires the views in a fixed order: widget entry, pager and tabs, top bar, the optional login
     * and sync panel, the achievement row, the scroll-to-top and new buttons, then the view models
     * and the requested sub page. Fields such as pager and ivScrollToTop are set here, so the
     * other methods that use them depend on this having run.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // With no activity the method returns before any field is set, leaving the view unwired.
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) {
            return;
        }

        clContainer = view.findViewById(R.id.cl_container);

        // init widget view
        if (FlavorConfig.hasWidgetEntry()) {
            int resId;
            // Resolved by name because the id may not exist in every layout; getIdentifier returns
            // 0 in that case, and the widget then stays null.
            resId = view.getResources().getIdentifier("view_widget", "id", fragmentActivity.getPackageName());
            if (resId != 0) {
                viewWidget = view.findViewById(resId);
                if (viewWidget != null) {
                    SharedPreferences sp;
                    sp = fragmentActivity.getApplicationContext().getSharedPreferences(
                            "misc_prefs",
                            Context.MODE_PRIVATE
                    );
                    // The widget entry is hidden once the prefIsOpenWidgetPage preference is true;
                    // onResume repeats this check so the entry updates when the page is shown
                    // again.
                    viewWidget.setVisibility(
                            (sp.getBoolean("prefIsOpenWidgetPage", false)) ?
                                    View.GONE :
                                    View.VISIBLE
                    );
                }
            }
        }

        // init pager view
        pager = view.findViewById(R.id.pager);
        pagerAdapter = new TaskListPagerAdapter(
                fragmentActivity,
                getChildFragmentManager()
        );
        // Collect-state changes from the adapter go to ScrollEnabledListener. Scrolls in the child
        // lists re-check the scroll-to-top button without forcing an analytics report.
        pagerAdapter.onCollectChanged = new ScrollEnabledListener();
        LocalTaskListFragment.ScrollListener fragmentListener = () -> updateScrollToTopButton(false);
        pagerAdapter.taskListListener = fragmentListener;
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // A page change selects the matching tab and re-checks the button with forceReport
                // true, so an already visible button is logged again for the new page.
                selectTab(position);
                updateScrollToTopButton(true);
                String page = "";
                // Position 2 logs its own create event. Positions 0 and 1 log
                // MyWorks_InprogressPage_show or MyWorks_AchievePage_show. Any other position
                // leaves page empty, which gives MyWorks_show.
                switch (position) {
                    case 0: page = "_InprogressPage"; break;
                    case 1: page = "_AchievePage"; break;
                    case 2: page = "_CollectPage"; break;
                }
                if (position == 2) {
                    Analytics.INSTANCE.logEvent_Alpha("MyWorks_CollectPage_onCreate");
                } else {
                    Analytics.INSTANCE.logEvent_Alpha("MyWorks" + page + "_show");
                }
            }
        });

        clTabInProgress = view.findViewById(R.id.tab_in_progress);
        notHighlightArea = view.findViewById(R.id.not_highlight_area);
        notHighlightAreaTab = ViewUtils.findViewByIdName(fragmentActivity, getResources(), "not_highlight_area_tab", "id", view);
        clTabDone = view.findViewById(R.id.tab_done);
        clTabCollection = view.findViewById(R.id.tab_collection);
        clTabUpload = view.findViewById(R.id.tab_upload);
        clTabInProgress.setOnClickListener(new TabClickListener(this, 0));
        clTabDone.setOnClickListener(new TabClickListener(this, 1));
        // When the collection feature is off, both the tab container and its label are hidden,
        // though the click listener is still attached.
        Boolean isCollectionEnabled = FeatureFlags.enableCollection;
        if (!isCollectionEnabled) {
            clTabCollection.setVisibility(View.GONE);
        }
        clTabCollection.setOnClickListener(new FragmentClickListener(this, 28));
        clTabUpload.setOnClickListener(new MyWorksClickListener(this, 1));

        tvTabInProgressLabel = view.findViewById(R.id.tab_in_progress_label);
        tvTabDoneLabel = view.findViewById(R.id.tab_done_label);
        tvTabDoneCount = view.findViewById(R.id.tab_done_count);
        tvTabCollectionLabel = view.findViewById(R.id.tab_collection_label);
        tvTabUploadLabel = view.findViewById(R.id.tab_upload_label);

        tvTabCollectionLabel.setVisibility(isCollectionEnabled ? View.VISIBLE : View.GONE);
        tvTabDoneCount.setText( "0");

        // Page 0 is selected and logged as the starting state; the key_move_to_subpage_int
        // argument further down may move the pager afterwards.
        pager.setCurrentItem(0, false);
        selectTab(0);
        Analytics.INSTANCE.logEvent_Alpha("MyWorks_InprogressPage_show");

        View ivSettings = view.findViewById(R.id.iv_settings);

        ivSettings.setOnClickListener(new ClickDispatchListener(fragmentActivity, 28));

        vTopView = view.findViewById(R.id.top_view);
        topSpace = view.findViewById(R.id.top_space);
        topSpace.setVisibility(View.GONE);

        // With adjustTopView on, the top view is removed from layout when the flavor hides the top
        // view or the achievement list, and otherwise kept invisible so it still takes space. With
        // the flag off it is shown.
        if ((Boolean) FlavorConfig.adjustTopView.getValue()) {
            if (FlavorConfig.hidesTopView() || FlavorConfig.hidesAchievementList()) {
                vTopView.setVisibility(View.GONE);
            } else {
                vTopView.setVisibility(View.INVISIBLE);
            }
        } else {
            vTopView.setVisibility(View.VISIBLE);
        }

        // The login and sync panel is wired only when cloud sync is enabled. Otherwise its fields
        // stay null and the show*State methods skip those views.
        if (CloudSyncManager.isEnabled()) {
            // init login and sync view
            ivAccountImage = view.findViewById(R.id.iv_account_image);
            if (ivAccountImage != null) {
                ivAccountImage.setOnClickListener(new ActivityClickListener(fragmentActivity, 1));
            }
            tvClickToSync = view.findViewById(R.id.tv_click_to_sync);
            llNotLogIn = view.findViewById(R.id.ll_not_log_in);
            AppCompatTextView tvLogInButton = view.findViewById(R.id.tv_log_in_button);
            if (tvLogInButton != null) {
                tvLogInButton.setOnClickListener(new PairClickListener(7, this, fragmentActivity));
            }
            AppCompatTextView tvNotLoginDescription = view.findViewById(R.id.tv_not_log_in_description);
            llLogInSyncing = view.findViewById(R.id.ll_log_in_syncing);
            tvSyncingAccountName = view.findViewById(R.id.tv_syncing_account_name);
            tvSyncingDescription = view.findViewById(R.id.tv_syncing_description);
            if (tvSyncingDescription != null) {
                // The syncing description starts formatted with 0 as its argument, the same text
                // showNotLoginState restores.
                String syncingDescription = this.getString(R.string.log_in_syncing, 0);
                tvSyncingDescription.setText(syncingDescription);
            }
            clLogInSynced = view.findViewById(R.id.cl_log_in_synced);
            tvSyncedAccountName = view.findViewById(R.id.tv_synced_account_name);
            AppCompatTextView tvSyncedFinishedPictures = view.findViewById(R.id.tv_synced_finished_pictures);
            tvSyncedFinishedPicturesValue = view.findViewById(R.id.tv_synced_finished_pictures_value);
            tvSyncedBadgeCount = view.findViewById(R.id.tv_synced_badge_count);
            tvSyncedBadgeCountValue = view.findViewById(R.id.tv_synced_badge_count_value);
            // Badge counts are hidden when achievements are off or the flavor hides sync details;
            // the last sync time is hidden only in the second case.
            if (!FeatureFlags.enableAchievement || FlavorConfig.hidesSyncDetails()) {
                if (tvSyncedBadgeCount != null) {
                    tvSyncedBadgeCount.setVisibility(View.GONE);
                }
                if (tvSyncedBadgeCountValue != null) {
                    tvSyncedBadgeCountValue.setVisibility(View.GONE);
                }
            }
            tvSyncedLastSyncTime = view.findViewById(R.id.tv_synced_last_sync_time);
            tvSyncedLastSyncTimeValue = view.findViewById(R.id.tv_synced_last_sync_time_value);
            if (FlavorConfig.hidesSyncDetails()) {
                if (tvSyncedLastSyncTime != null) {
                    tvSyncedLastSyncTime.setVisibility(View.GONE);
                }
                if (tvSyncedLastSyncTimeValue != null) {
                    tvSyncedLastSyncTimeValue.setVisibility(View.GONE);
                }
            }
            llLogInLoggingOut = view.findViewById(R.id.ll_log_in_logging_out);
            tvLoggingOutAccountName = view.findViewById(R.id.tv_logging_out_account_name);

            // init sync view model
            SyncViewModelFactory syncFactory = new SyncViewModelFactory(fragmentActivity.getApplication());
            // Scoped to this fragment's ViewModelStore, so the same instance is returned for as
            // long as the fragment's store lives, including across configuration changes.
            syncViewModel = new ViewModelProvider(this.getViewModelStore(), syncFactory).get(SyncViewModel.class);
            // syncState and fetchState are holders whose getValue yields the LiveData to observe.
            // Both observers are bound to the view lifecycle, so they detach when the view is
            // destroyed and are added again by the next onViewCreated.
            LiveData mSyncState = (MutableLiveData) syncViewModel.syncState.getValue();
            if (mSyncState != null) {
                mSyncState.observe(this.getViewLifecycleOwner(), new SyncStateObserver(2, fragmentActivity, this));
            }
            if (syncViewModel != null) {
                LiveData mFetchState = (MutableLiveData) syncViewModel.fetchState.getValue();
                if (mFetchState != null) {
                    mFetchState.observe(this.getViewLifecycleOwner(), new FetchStateObserver(this, 12));
                }
            }
        }

        // 初始化我的成就列表控件
        clAchievementBadgeList = view.findViewById(R.id.cl_achievement_badge_list);
        // The badge row may be hidden by flavor or by the achievement flag, but its click
        // listener, adapter and layout manager are still set up below.
        if (FlavorConfig.hidesAchievementList() || !FeatureFlags.enableAchievement) {
            if (clAchievementBadgeList != null) {
                clAchievementBadgeList.setVisibility(View.GONE);
            }
        }
        if (clAchievementBadgeList != null) {
            clAchievementBadgeList.setOnClickListener(new TargetClickListener(5, this, fragmentActivity));
        }

        achievementAdapter = new AchievementBadgeAdapter(fragmentActivity);
        achievementAdapter.listener = new AchievementClickCallback(fragmentActivity, this);
        rvAchievementBadge = view.findViewById(R.id.rv_achievement_badge);
        if (rvAchievementBadge != null) {
            rvAchievementBadge.setAdapter(achievementAdapter);
        }
        if (rvAchievementBadge != null) {
            Context context = this.getActivity();
            // A one-span grid with horizontal orientation lays the badges out as a single
            // horizontally scrolling row.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 1);
            ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAchievementBadge.setLayoutManager(layoutManager);
        }
        AppCompatTextView tvAchievementTitle = view.findViewById(R.id.tv_achievement_title);
        AppCompatImageView ivAchievementMore = view.findViewById(R.id.iv_achievement_more);
        if (ivAchievementMore != null) {
            ivAchievementMore.setOnClickListener(new MyWorksClickListener(this, 0));
        }

        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        ivScrollToTop.setOnClickListener(new ClickDispatchListener(this, 27));
        ivNew = view.findViewById(R.id.iv_new);
        if (ivNew != null) {
            ivNew.setOnClickListener(new ContextClickListener(11, this, fragmentActivity));
        }

        // The task list observer is bound to the view lifecycle, so it only runs while this view
        // exists.
        MyWorksViewModelFactory factory = new MyWorksViewModelFactory(fragmentActivity.getApplication(), 1);
        model = new ViewModelProvider(this.getViewModelStore(), factory).get(MyWorksViewModel.class);
        model.getTaskList().observe(this.getViewLifecycleOwner(), new TaskListObserver(this, 5));

        HomeTabViewModelFactory tabFactory = new HomeTabViewModelFactory(fragmentActivity.getApplication());
        // tabEvent.getValue yields the LiveData observed here, also bound to the view lifecycle.
        LiveData tabEvent = (LiveData) new ViewModelProvider(this.getViewModelStore(), tabFactory)
                .get(HomeTabViewModel.class).tabEvent.getValue();
        tabEvent.observe(this.getViewLifecycleOwner(), new TabEventObserver(this, 6));

        // When arguments exist, the pager jumps without animation to key_move_to_subpage_int.
        // Bundle.getInt returns 0 when the key is absent, which keeps the first page.
        if (this.getArguments() != null) {
            int subPage = Integer.valueOf(this.getArguments().getInt("key_move_to_subpage_int")).intValue();
            pager.setCurrentItem(subPage, false);
        }
        // 左右TAB开关
        if (FlavorConfig.hidesSideTabs()) {
            // The flavor switch hides the collection and upload tabs last, overriding the
            // collection visibility set earlier.
            View tab = clTabCollection;
            tab.setVisibility(View.GONE);
            tab = clTabUpload;
            tab.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the scroll-to-top button once the current page's list has scrolled past a threshold.
     * The threshold is the pager height when scrollThresholdIsPageHeight is set, and 0 otherwise.
     * With a 1600 px pager, an offset of 1600 keeps the button hidden and 1601 shows it; with
     * threshold 0, any scroll shows it.
     */
    public final void updateScrollToTopButton(boolean forceReport) {
        int offset = FlavorConfig.scrollThresholdIsPageHeight() ?
                pager.getHeight() :
                0;
        boolean show = false;

        // 检测状态
        Fragment currentFragment = pagerAdapter.getItem(pager.getCurrentItem());
        LocalTaskListFragment fragment = currentFragment instanceof LocalTaskListFragment ?
                (LocalTaskListFragment) currentFragment :
                null;
        if (fragment != null) {
            View fragmentView = fragment.mRvPaintingTaskList;
            if (fragmentView != null && fragmentView.getVisibility() == View.VISIBLE) {
                int offsetY = fragment.mRvPaintingTaskList.computeVerticalScrollOffset();
                show = (offsetY > offset);
            }
        } else {
            Fragment otherFragment = pagerAdapter.getItem(pager.getCurrentItem());
            PaintingTaskListFragment doneFragment = otherFragment instanceof PaintingTaskListFragment ?
                    (PaintingTaskListFragment) otherFragment :
                    null;
            RecyclerView fragmentView = doneFragment == null ?
                    null :
                    doneFragment.mRvPaintingTaskList;
            if (fragmentView != null && fragmentView.getVisibility() == View.VISIBLE) {
                int offsetY = fragmentView.computeVerticalScrollOffset();
                show = (offsetY > offset);
            }
        }

        // 处理隐藏显示
        if (show) {
            boolean wasShown = ivScrollToTop.getVisibility() == View.VISIBLE;
            if (ivNew != null) {
                ivNew.setVisibility(View.GONE);
            }
            ivScrollToTop.setVisibility(View.VISIBLE);

            // 数据上报：按钮已显示时只在强制上报时记录
            if (!forceReport) {
                if (wasShown) {
                    return;
                }
            }
            String pageType = "";
            int currentItem = pager.getCurrentItem();
            // Page 3, or any other index, reports an empty page name.
            switch (currentItem) {
                case 0:
                    pageType = "in progress";
                    break;
                case 1:
                    pageType = "achieve";
                    break;
                case 2:
                    pageType = "collect";
                    break;
            }
            Analytics.INSTANCE.logEventWithBundle(BundleFactory.create("page", pageType), "ScrollToTop_Button_show");
        } else {
            if (ivNew != null) {
                ivNew.setVisibility(View.VISIBLE);
            }
            ivScrollToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the account panel to the logged-out view: clears both account names, resets the
     * syncing text, shows the not-logged-in block and hides the others. The early return when that
     * block is already visible avoids reloading the avatar and logging Login_MyWorkButton_onCreate
     * again. If the block is null, the early return never happens.
     */
    public final void showNotLoginState() {
        if (Boolean.valueOf((llNotLogIn != null && llNotLogIn.getVisibility() == View.VISIBLE)).booleanValue()) {
            // already shown
            return;
        }
        loadAccountAvatar();

        TextView syncingNameView = tvSyncingAccountName;
        if (syncingNameView != null) {
            syncingNameView.setText("");
        }
        TextView accountNameView = tvSyncedAccountName;
        if (accountNameView != null) {
            accountNameView.setText("");
        }
        TextView descriptionView = tvSyncingDescription;
        if (descriptionView != null) {
            String description = this.getString(R.string.log_in_syncing, 0);
            descriptionView.setText(description);
        }

        if (llNotLogIn != null) {
            llNotLogIn.setVisibility(View.VISIBLE);
        }
        // The other panels use INVISIBLE rather than GONE, so they keep their layout space; only
        // the click-to-sync hint is removed from layout.
        View logInSyncingView = llLogInSyncing;
        if (logInSyncingView != null) {
            logInSyncingView.setVisibility(View.INVISIBLE);
        }
        View logInSyncedView = clLogInSynced;
        if (logInSyncedView != null) {
            logInSyncedView.setVisibility(View.INVISIBLE);
        }
        View loggingOutView = llLogInLoggingOut;
        if (loggingOutView != null) {
            loggingOutView.setVisibility(View.INVISIBLE);
        }

        View clickToSyncView = tvClickToSync;
        if (clickToSyncView != null) {
            clickToSyncView.setVisibility(View.GONE);
        }
        tvTabDoneCount.setVisibility(View.VISIBLE);

        Analytics analytics = Analytics.INSTANCE;
        analytics.logEvent_Alpha("Login_MyWorkButton_onCreate");
    }

    /**
     * Shows the synced account panel with lastSyncTime. The time text is set before the
     * already-shown check, so repeated calls refresh it, while the avatar, account name and panel
     * swap happen only on the first transition. With no activity, nothing changes, not even the
     * time.
     */
    public final void showSyncedState(String lastSyncTime) {
        FragmentActivity parentActivity = this.getActivity();
        if (parentActivity == null) {
            // may not attach yet
            return;
        }

        // set the last sync time string
        TextView tvTime = tvSyncedLastSyncTimeValue;
        if (tvTime != null) {
            tvTime.setText(lastSyncTime);
        }
        if (Boolean.valueOf((clLogInSynced != null && clLogInSynced.getVisibility() == View.VISIBLE)).booleanValue()) {
            // already shown
            return;
        }
        loadAccountAvatar();

        // The account name comes from GoogleLoginHelper for the attached activity.
        String accountName = GoogleLoginHelper.getAccountName(parentActivity);
        TextView descriptionView = tvSyncedAccountName;
        if (descriptionView != null) {
            descriptionView.setText(accountName);
        }

        if (llNotLogIn != null) {
            llNotLogIn.setVisibility(View.INVISIBLE);
        }
        View logInSyncingView = llLogInSyncing;
        if (logInSyncingView != null) {
            logInSyncingView.setVisibility(View.INVISIBLE);
        }
        View logInSyncedView = clLogInSynced;
        if (logInSyncedView != null) {
            logInSyncedView.setVisibility(View.VISIBLE);
        }
        View loggingOutView = llLogInLoggingOut;
        if (loggingOutView != null) {
            loggingOutView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the signed-in Firebase user's photo as a circle into the account image, after checking
     * in turn for an activity, the image view and a live activity. A missing user or photo gives
     * Glide a null model, which shows the img_account fallback.
     */
    public final void loadAccountAvatar() {
        FragmentActivity parentActivity = this.getActivity();
        if (parentActivity == null) {
            // may not attach yet
            return;
        }
        AppCompatImageView avatarView = ivAccountImage;
        if (avatarView == null) {
            // may not init ui yet
            return;
        }
        // Glide.with on a destroyed activity throws, so the liveness check has to come before the
        // load.
        boolean isActivityAlive = ActivityUtils.isActivityAlive(parentActivity);
        if (!isActivityAlive) {
            // the activity is shutting or not created yet, no need to load the account
            return;
        }

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        Glide.with(parentActivity)
                .load(currentUser != null ? currentUser.getPhotoUrl() : null)
                .circleCrop()
                .fallback(R.drawable.img_account)
                .into(avatarView);
    }

    /**
     * Refreshes the painting task repository every time the page resumes, then re-applies the
     * widget entry visibility from prefIsOpenWidgetPage, which may have changed while the page was
     * away.
     */
    @Override
    public final void onResume() {
        Context parentActivity;
        View view;

        super.onResume();
        PaintingTaskRepository.Companion.refresh();
        parentActivity = this.getActivity();
        if (parentActivity != null && (view = viewWidget) != null) {
            // update widget view
            SharedPreferences sp;
            sp = parentActivity.getApplicationContext().getSharedPreferences(
                    "misc_prefs",
                    Context.MODE_PRIVATE
            );
            view.setVisibility(sp.getBoolean("prefIsOpenWidgetPage", false) ?
                    View.GONE :
                    View.VISIBLE
            );
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // MyWorks_Honor_show is logged on every start while achievements are enabled, even when
        // the flavor hides the badge row.
        Boolean enableAchievement = FeatureFlags.enableAchievement;
        if (enableAchievement) {
            Analytics.INSTANCE.logEvent_Alpha("MyWorks_Honor_show");
        }
    }

    /**
     * Only RESULT_OK (-1) for request 9000 starts the cloud flow: the state goes to SYNCING, then
     * LoginCheckCallback routes the device check. Request 9002 hands the sign-in data to
     * GoogleLoginHelper with SyncLoginCallback when OK, and otherwise just clears isSyncing. Other
     * request codes get only the superclass call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentActivity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        }
        // 9000: start the cloud sync check, 9002: handle the sign-in result
        if (requestCode == 9000 && resultCode == -1) {
            if (CloudSyncManager.isEnabled()) {
                // initialize sync state
                CloudSyncManager.setSyncState(parentActivity, "SYNCING");

                // check cloud status
                CloudSyncManager.checkDeviceInfo(
                        parentActivity,
                        new LoginCheckCallback(parentActivity, this)
                );
            }
        } else if (requestCode == 9002 && resultCode == -1) {
            GoogleLoginHelper.handleSignInResult(
                    parentActivity,
                    data,
                    new SyncLoginCallback(parentActivity, this)
            );
        } else if (requestCode == 9002) {
            this.isSyncing = false;
        }

    }

    @Override
    public final void onDestroyView() {
        // The adapter is detached before super, so the pager no longer references it once the view
        // is torn down; onViewCreated builds a fresh one.
        pager.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Jumps whichever list the current page holds back to position 0 without animation, then hides
     * the button directly. Because updateScrollToTopButton is not run, ivNew keeps its visibility
     * until the next check. Nothing happens before onViewCreated has set the adapter and the
     * button.
     */
    @Override
    public final void scrollToTop() {
        if (pagerAdapter != null && ivScrollToTop != null) {
            // 返回任务列表顶部
            Fragment currentFragment = pagerAdapter.getItem(pager.getCurrentItem());
            LocalTaskListFragment unDoneFragment = currentFragment instanceof LocalTaskListFragment ?
                    (LocalTaskListFragment) currentFragment :
                    null;
            if (unDoneFragment != null) {
                RecyclerView unDoneList = unDoneFragment.mRvPaintingTaskList;
                if (unDoneList != null) {
                    unDoneList.scrollToPosition(0);
                }
            }

            Fragment otherFragment = pagerAdapter.getItem(pager.getCurrentItem());
            PaintingTaskListFragment doneFragment = otherFragment instanceof PaintingTaskListFragment ?
                    (PaintingTaskListFragment) otherFragment :
                    null;
            if (doneFragment != null) {
                RecyclerView doneList = doneFragment.mRvPaintingTaskList;
                if (doneList != null) {
                    doneList.scrollToPosition(0);
                }
            }

            ivScrollToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter hook that receives the collect state. It forwards the value to
     * onPagerScrollEnabledChanged, shows the no-highlight overlays while the value is true, and
     * turns pager swiping off for that time. For example, true shows both overlays and calls
     * setPageScrollEnabled(false); false hides them and re-enables swiping.
     */
    private class ScrollEnabledListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
        ScrollEnabledListener() {
            // Arity 1 matches the single Boolean argument of invoke.
            super(1);
        }

        @Override
        public Unit invoke(Boolean isOpen) {
            Boolean enabled = isOpen;

            Function1<? super Boolean, Unit> listener = onPagerScrollEnabledChanged;
            if (listener != null) {
                listener.invoke(enabled);
            }

            if (notHighlightArea != null) {
                notHighlightArea.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
            if (notHighlightAreaTab != null) {
                notHighlightAreaTab.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }

            // Only a CustomViewPager is told to stop swiping; a plain ViewPager is left as it is.
            if (pager instanceof CustomViewPager) {
                ((CustomViewPager) pager).setPageScrollEnabled(!enabled);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Starts the cloud login with LoginResultCallback, passing on the intersection flag chosen by
     * the device-check branch. Nothing happens if the fragment is detached.
     */
    public static void startLoginFlow(MyWorksFragment fragment, boolean localCloudIntersection) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        CloudSyncManager.startLogin(
                activity,
                new LoginResultCallback(activity, fragment),
                localCloudIntersection
        );
    }

    /**
     * Starts a cloud sync with SyncResultCallback, again only while the fragment has an activity.
     */
    public static void startSyncFlow(MyWorksFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        CloudSyncManager.startSync(
                activity,
                new SyncResultCallback(activity, fragment)
        );
    }
}
