/*
 * Drives the discover tab. It inflates a layout with a centred-carousel exhibition list and a
 * lucky-flop list, connects both to lazily built adapters, and fills them from a fragment-scoped
 * view model through LiveData observers tied to the view lifecycle. A task tap goes through
 * onTaskClick, which opens a detail dialog for finished tasks, starts the painting activity
 * directly, or first runs an unlock ad and continues from its callback. The unlock-ad manager is
 * made active in onResume, inactive in onPause and destroyed with the view. The badge and pending
 * repositories are observed once the lucky-flop list first arrives.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BaseTabFragment;
import com.ixvonix.lib.BaseTaskAdapter;
import kotlin.jvm.internal.Ref;
import kotlin.LazyKt;
import kotlin.Lazy;
import com.ixvonix.lib.ClickCallback;
import com.ixvonix.lib.Coroutines;
import com.ixvonix.lib.DiscoverLoadTask;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.ExhibitionAdapter;
import com.ixvonix.lib.FragmentDiscoverLayoutBinding;
import com.ixvonix.lib.GroupBadgeCallback;
import com.ixvonix.lib.GroupPendingCallback;
import com.ixvonix.lib.IndexedRunnable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LuckyFlopAdapter;
import com.ixvonix.lib.PaintingTaskManager;
import com.ixvonix.lib.ShowLoadingRunnable;
import com.ixvonix.lib.TaskUnlockCallback;
import com.ixvonix.lib.UnlockAdCallback;
import com.ixvonix.lib.UnlockAdManager;
import com.ixvonix.lib.UnlockAdManagerHolder;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The binding is created in onCreateView and read by most later callbacks, so those callbacks rely
 * on the view already existing.
 */
public final class DiscoverFragment extends BaseTabFragment {
    public static final int DEFAULT_POSITION;
    @Nullable
    public PaintingTaskBrief currentTask;
    @NotNull
    public final Lazy exhibitionAdapterLazy;
    @NotNull
    public final Lazy luckyFlopAdapterLazy;
    /**
     * Lucky-flop row to redraw on the next onResume. A value of -1 means there is none.
     */
    public int pendingRefreshPosition;
    /**
     * Set in onCreateView. Readers elsewhere check for null and throw Kotlin's
     * uninitialized-property exception, except scrollToTop, which does nothing when the binding is
     * null.
     */
    public FragmentDiscoverLayoutBinding binding;
    @NotNull
    public final UnlockAdManager unlockAdManager;
    @NotNull
    public final Lazy viewModelLazy;
    public boolean reloadPending;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Only field setup happens here. Neither adapter nor the view model exists until its getter is
     * first called.
     */
    public DiscoverFragment() {
        this.unlockAdManager = (UnlockAdManager) UnlockAdManagerHolder.instanceLazy.getValue();
        this.pendingRefreshPosition = -1;
        final class ExhibitionAdapterProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BaseTaskAdapter adapter = new ExhibitionAdapter();
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                // The click callback is installed when the adapter is built, so taps are handled
                // from the first bind. It keeps references to both the adapter and this fragment.
                adapter.itemClickListener = new ClickCallback(9, adapter, discoverFragment);
                return adapter;
            }

            public ExhibitionAdapterProvider() {
                super(0);
            }
        }
        this.exhibitionAdapterLazy = LazyKt.lazy(new ExhibitionAdapterProvider());
        final class LuckyFlopAdapterProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BaseTaskAdapter adapter = new LuckyFlopAdapter();
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                adapter.itemClickListener = new ClickCallback(9, adapter, discoverFragment);
                return adapter;
            }

            public LuckyFlopAdapterProvider() {
                super(0);
            }
        }
        // Built the same way as the exhibition adapter, on the first getLuckyFlopAdapter call.
        this.luckyFlopAdapterLazy = LazyKt.lazy(new LuckyFlopAdapterProvider());
        final class DiscoverViewModelProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // ViewModelProvider(this) returns the instance stored for this fragment and
                // creates it only on the first request.
                return (DiscoverViewModel) new ViewModelProvider(DiscoverFragment.this).get(DiscoverViewModel.class);
            }

            public DiscoverViewModelProvider() {
                super(0);
            }
        }
        this.viewModelLazy = LazyKt.lazy(new DiscoverViewModelProvider());
    }

    /**
     * Scrolls back to the origin by passing the negated current offsets. For example, at (0, 840)
     * it calls smoothScrollBy(0, -840).
     */
    @Override
    public final void scrollToTop() {
        FragmentDiscoverLayoutBinding viewBinding = this.binding;
        if (viewBinding != null) {
            NestedScrollView nestedScrollView = viewBinding.scrollView;
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY());
        }
    }

    /**
     * Each adapter getter returns whatever its lazy holder built on the first call.
     */
    public final ExhibitionAdapter getExhibitionAdapter() {
        return (ExhibitionAdapter) this.exhibitionAdapterLazy.getValue();
    }

    public final LuckyFlopAdapter getLuckyFlopAdapter() {
        return (LuckyFlopAdapter) this.luckyFlopAdapterLazy.getValue();
    }

    public final DiscoverViewModel getViewModel() {
        return (DiscoverViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Chooses one of three paths. A finished task opens its detail dialog, a task that needs no ad
     * starts its activity directly, and otherwise an unlock ad is shown first and its callback
     * carries the task, entrance and action forward. In the first two paths action runs at once.
     * With no activity attached nothing happens and action is not run.
     */
    public final void onTaskClick(@NotNull PaintingTaskBrief task, @NotNull String entrance, @Nullable LoadingView loadingView, @NotNull Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (getActivity() == null) {
            return;
        }
        // Done tasks never go through the ad check.
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            String dialogTag = TaskDetailDialog.TAG;
            // The dialog is not cancellable and is shown through the child fragment manager, so it
            // belongs to this fragment.
            TaskDetailDialog dialog = TaskDetailDialog.TaskDetailDialogFactory.newInstance(task.getId(), null, 6);
            dialog.setCancelable(false);
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, "task_detail_dialog");
            action.invoke();
        } else if (!this.unlockAdManager.shouldShowAd(true)) {
            startTaskActivity(task, entrance);
            action.invoke();
        } else {
            TaskUnlockCallback unlockCallback = new TaskUnlockCallback(this, task, entrance, action);
            FragmentActivity activity = getActivity();
            // If the activity is gone by this point, no ad is shown and action is not invoked.
            if (activity != null) {
                // A mutable flag that starts true and is handed to both the delayed loading
                // runnable and the ad callback, so they share one value. The holder is needed
                // because locals captured by these objects must be effectively final.
                Ref.BooleanRef loadingPending = new Ref.BooleanRef();
                loadingPending.element = true;
                if (loadingView != null) {
                    // The spinner is only scheduled after 200 ms, so a fast ad response avoids a
                    // brief flash. A null loadingView means no spinner at all.
                    loadingView.postDelayed(new ShowLoadingRunnable(loadingPending, loadingView), 200L);
                }
                this.unlockAdManager.showAd(activity, new UnlockAdCallback(this, activity, loadingPending, loadingView, unlockCallback));
            }
        }
    }

    /**
     * A missing gif preview or designer name becomes an empty string before the launcher call, and
     * task type 1 is passed as a true flag. The task is registered with the task manager before
     * the painting activity starts. requireActivity and requireContext throw if the fragment is
     * detached.
     */
    public final void startTaskActivity(PaintingTaskBrief task, String entrance) {
        PaintingApplication.ShareDialogLauncher launcher = PaintingApplication.launcher;
        String gifPreview = task.getGifPreview();
        String gif = gifPreview == null ? "" : gifPreview;
        String preview = task.getPreview(false, false);
        String designerName = task.getDesignerName();
        PaintingApplication.ShareDialogLauncher.launch(gif, preview, designerName == null ? "" : designerName, task.getTaskType() == 1, null, 48);
        LinkedHashMap cache = PaintingTaskManager.cache;
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        PaintingTaskManager.instance.onTaskStarted(application, task);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The intent carries the task id, entrance, theme key, name and brief, the preview and the
        // module key. It is started through the ad-click check below rather than through
        // startActivity directly.
        safedkStartActivity(this, PaintingTaskActivity.IntentFactory.createIntent(requireContext, task.getId(), entrance, task.getThemeKey(), task.getThemeName(), task.getThemeBrief(), task.getPreview(false, false), task.getModuleKey(), null, 768));
    }

    /**
     * Looks up each required child in order and keeps the id of the one being checked in i. The
     * first missing view drops out of the nesting to the exception at the end, which names that
     * resource. Once every view is found, it builds the binding, styles and connects both lists,
     * starts the initial load and hooks up the carousel's restyling when scrolling stops.
     */
    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(com.paint.by.numbers.coloring.book.R.layout.fragment_discover_layout, viewGroup, false);
        int i = com.paint.by.numbers.coloring.book.R.id.iv_lucky_flop_header;
        // The header, title, shadow and background images and the lucky-flop layout are only
        // checked for presence; they are not kept in the binding.
        if ((ImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.iv_lucky_flop_header) != null) {
            i = com.paint.by.numbers.coloring.book.R.id.iv_lucky_flop_title;
            if ((ImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.iv_lucky_flop_title) != null) {
                i = com.paint.by.numbers.coloring.book.R.id.iv_shadow;
                if ((ImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.iv_shadow) != null) {
                    i = com.paint.by.numbers.coloring.book.R.id.iv_top_bg;
                    if ((ImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.iv_top_bg) != null) {
                        i = com.paint.by.numbers.coloring.book.R.id.iv_top_title;
                        if ((ImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.iv_top_title) != null) {
                            i = com.paint.by.numbers.coloring.book.R.id.ll_lucky_flop;
                            if ((LinearLayout) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.ll_lucky_flop) != null) {
                                i = com.paint.by.numbers.coloring.book.R.id.loading;
                                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.loading);
                                if (loadingView != null) {
                                    i = com.paint.by.numbers.coloring.book.R.id.rv_exhibition;
                                    GalleryRecyclerView recyclerView = (GalleryRecyclerView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.rv_exhibition);
                                    if (recyclerView != null) {
                                        i = com.paint.by.numbers.coloring.book.R.id.rv_lucky_flop;
                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.rv_lucky_flop);
                                        if (recyclerView2 != null) {
                                            i = com.inmobi.adapters.applovin.R.id.scroll_view;
                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, com.inmobi.adapters.applovin.R.id.scroll_view);
                                            if (scrollView != null) {
                                                i = com.paint.by.numbers.coloring.book.R.id.tv_count;
                                                RobotoBlackTextView textView = (RobotoBlackTextView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.tv_count);
                                                if (textView != null) {
                                                    i = com.paint.by.numbers.coloring.book.R.id.tv_count_tips;
                                                    AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.coloring.book.R.id.tv_count_tips);
                                                    if (textView2 != null) {
                                                        // The inflated root is cast to FrameLayout, so the
                                                        // layout's root must be one.
                                                        this.binding = new FragmentDiscoverLayoutBinding((FrameLayout) inflate, loadingView, recyclerView, recyclerView2, scrollView, textView, textView2);
                                                        GalleryRecyclerView.SpacingDecoration decoration = new GalleryRecyclerView.SpacingDecoration();
                                                        // A 5 dp gap between carousel items, converted to
                                                        // pixels for the current density, with no extra
                                                        // offset.
                                                        decoration.spacing = (int) DisplayUtils.dpToPx(5.0f);
                                                        decoration.offset = 0;
                                                        FragmentDiscoverLayoutBinding viewBinding = this.binding;
                                                        // The binding was just assigned, so this check and
                                                        // the ones that follow cannot fail here.
                                                        if (viewBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        viewBinding.rvExhibition.setMSelectedScale(0.89f);
                                                        FragmentDiscoverLayoutBinding viewBinding2 = this.binding;
                                                        if (viewBinding2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        viewBinding2.rvExhibition.addItemDecoration(decoration);
                                                        FragmentDiscoverLayoutBinding viewBinding3 = this.binding;
                                                        if (viewBinding3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        viewBinding3.rvExhibition.setAdapter(getExhibitionAdapter());
                                                        FragmentDiscoverLayoutBinding viewBinding4 = this.binding;
                                                        if (viewBinding4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        viewBinding4.rvLuckyFlop.setAdapter(getLuckyFlopAdapter());
                                                        DiscoverViewModel viewModel = getViewModel();
                                                        // The load runs in the view model's scope. It is
                                                        // cancelled only when the view model is cleared, not
                                                        // when this view is destroyed.
                                                        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new DiscoverLoadTask(viewModel, null), 3);
                                                        FragmentDiscoverLayoutBinding viewBinding5 = this.binding;
                                                        if (viewBinding5 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        viewBinding5.rvExhibition.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                            // When scrolling stops, restyles the items left of, at and right of the centred one.
                                                            @Override
                                                            public final void onScrollStateChanged(@NotNull RecyclerView recyclerView3, int newState) {
                                                                Intrinsics.checkNotNullParameter(recyclerView3, "recyclerView");
                                                                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the
                                                                // restyling runs only once the scroll has settled.
                                                                if (newState == 0) {
                                                                    int defaultPosition = DiscoverFragment.DEFAULT_POSITION;
                                                                    // The modulo below maps the carousel position onto
                                                                    // the item list. The floor of 1 prevents a division
                                                                    // by zero when the list is empty.
                                                                    int size = Math.max(DiscoverFragment.this.getExhibitionAdapter().items.size(), 1);
                                                                    FragmentDiscoverLayoutBinding viewBinding6 = DiscoverFragment.this.binding;
                                                                    if (viewBinding6 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    int currentPosition = viewBinding6.rvExhibition.getCurrentPosition();
                                                                    // Example with 5 items at position 12: the middle
                                                                    // index is 2, the left item is 1 and the right item
                                                                    // is 3, and adapter positions 11, 12 and 13 are
                                                                    // refreshed.
                                                                    int middleIndex = currentPosition % size;
                                                                    if (middleIndex >= 0) {
                                                                        int leftIndex = 0;
                                                                        // Wraps left at a list boundary. With 5 items at
                                                                        // position 10 the middle index is 0, so the left
                                                                        // item becomes 4. Only at position 0 itself does the
                                                                        // left index stay 0.
                                                                        if (middleIndex != 0) {
                                                                            leftIndex = middleIndex - 1;
                                                                        } else if (currentPosition != 0) {
                                                                            leftIndex = size - 1;
                                                                        }
                                                                        ExhibitionAdapter exhibitionAdapter = DiscoverFragment.this.getExhibitionAdapter();
                                                                        // In each of the three slots, wallpaper tasks get a
                                                                        // different foreground drawable from normal tasks.
                                                                        exhibitionAdapter.getItem(leftIndex).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem(leftIndex).getTaskInfo().isWallPaper() ? com.paint.by.numbers.coloring.book.R.drawable.bg_wallpaper_item_left : com.paint.by.numbers.coloring.book.R.drawable.bg_normal_item_left);
                                                                        // Item indices are folded by the modulo, but the
                                                                        // change notifications use the raw adapter positions
                                                                        // around the current one.
                                                                        DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(currentPosition - 1);
                                                                    }
                                                                    DiscoverFragment.this.getExhibitionAdapter().getItem(middleIndex).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem(middleIndex).getTaskInfo().isWallPaper() ? com.paint.by.numbers.coloring.book.R.drawable.bg_wallpaper_item_middle : com.paint.by.numbers.coloring.book.R.drawable.bg_normal_item_middle);
                                                                    DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(currentPosition);
                                                                    // The right neighbour is restyled only when the
                                                                    // current position is not the adapter's last.
                                                                    if (currentPosition < DiscoverFragment.this.getExhibitionAdapter().getItemCount() - 1) {
                                                                        ExhibitionAdapter exhibitionAdapter2 = DiscoverFragment.this.getExhibitionAdapter();
                                                                        int rightIndex = middleIndex + 1;
                                                                        exhibitionAdapter2.getItem(rightIndex).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem(rightIndex).getTaskInfo().isWallPaper() ? com.paint.by.numbers.coloring.book.R.drawable.bg_wallpaper_item_right : com.paint.by.numbers.coloring.book.R.drawable.bg_normal_item_right);
                                                                        DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(currentPosition + 1);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        FragmentDiscoverLayoutBinding viewBinding6 = this.binding;
                                                        if (viewBinding6 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        FrameLayout frameLayout = viewBinding6.root;
                                                        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                                                        return frameLayout;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The ad manager is destroyed together with the view, so its ad state does not outlive the
     * screen.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.unlockAdManager.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The manager stays inactive while the fragment is paused, and onResume turns it back on.
        this.unlockAdManager.active = false;
    }

    /**
     * On every resume it logs the page event, reactivates the ad manager, refreshes badges and
     * redraws any pending lucky-flop row.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Context appContext = Analytics.appContext;
        Analytics.tracker.logEvent("Discover_Page_onCreate");
        this.unlockAdManager.active = true;
        LinkedHashMap cache = PaintingTaskManager.cache;
        // isInitialized is checked first, so a resume never forces the badge repository to be
        // created. The repository is refreshed only if it already exists.
        if (PaintingTaskManager.badgeRepositoryLazy.isInitialized()) {
            PaintingTaskManager.instance.getBadgeRepository().refresh();
        }
        // The position is reset to -1 after the redraw, so the same row is not redrawn on the next
        // resume.
        if (this.pendingRefreshPosition >= 0) {
            getLuckyFlopAdapter().notifyItemChanged(this.pendingRefreshPosition);
            this.pendingRefreshPosition = -1;
        }
    }

    /**
     * Registers its observers against the view lifecycle owner, so they are removed when the view
     * is destroyed and a recreated view does not collect duplicates. The exhibition load is
     * requested right after its observer is attached.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        LiveData flopCount = getViewModel().flopCount;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Shows the new flop count and a tip string formatted with it. The tip becomes null when
        // the fragment has no activity. It then completes any pending flip held in currentTask.
        final class FlopCountObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                Long count = (Long) o;
                FragmentDiscoverLayoutBinding viewBinding = DiscoverFragment.this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                viewBinding.tvCount.setText(String.valueOf(count));
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                FragmentDiscoverLayoutBinding viewBinding2 = discoverFragment.binding;
                if (viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = viewBinding2.tvCountTips;
                Context activity = discoverFragment.getActivity();
                Resources resources;
                textView.setText((activity == null || (resources = activity.getResources()) == null) ? null : resources.getString(com.paint.by.numbers.coloring.book.R.string.discover_lucky_flop_get_rare_pics_count_tips, count));
                PaintingTaskBrief paintingTaskBrief = discoverFragment.currentTask;
                if (paintingTaskBrief != null) {
                    paintingTaskBrief.setFlipped(true);
                    int indexOf = discoverFragment.getLuckyFlopAdapter().items.indexOf(paintingTaskBrief);
                    // An index of -1 means the task has left the list, so no row is redrawn, but
                    // currentTask is still cleared so the flip is not applied twice.
                    if (indexOf >= 0) {
                        discoverFragment.getLuckyFlopAdapter().notifyItemChanged(indexOf);
                    }
                    discoverFragment.currentTask = null;
                }
                return Unit.INSTANCE;
            }

            public FlopCountObserver() {
                super(1);
            }
        }
        flopCount.observe(viewLifecycleOwner, new FunctionObserver(new FlopCountObserver()));
        LiveData exhibitionTasks = getViewModel().exhibitionTasks;
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        final class ExhibitionTasksObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                FragmentDiscoverLayoutBinding viewBinding = discoverFragment.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Applying the list is posted to the carousel's queue, so it runs after the
                // current pass rather than inside this callback. Loading is marked finished at
                // once, before the posted work runs.
                viewBinding.rvExhibition.post(new IndexedRunnable(5, discoverFragment, list));
                DiscoverFragment.this.getViewModel().setLoading(false);
                return Unit.INSTANCE;
            }

            public ExhibitionTasksObserver() {
                super(1);
            }
        }
        exhibitionTasks.observe(viewLifecycleOwner1, new FunctionObserver(new ExhibitionTasksObserver()));
        getViewModel().loadExhibitionTasks(false);
        LiveData luckyFlopTasks = getViewModel().luckyFlopTasks;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        // A new holder is created on each onViewCreated call, so each new view registers the group
        // observers once again.
        final Ref.BooleanRef groupObserversAdded = new Ref.BooleanRef();
        final class LuckyFlopTasksObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                int defaultPosition = DiscoverFragment.DEFAULT_POSITION;
                // Every emission replaces the adapter's items completely.
                discoverFragment.getLuckyFlopAdapter().setItems(list);
                LinkedHashMap cache = PaintingTaskManager.cache;
                // The badge and pending observers are registered inside this observer, once per
                // view on the first emission of the list, and stay until the view is destroyed.
                if (!groupObserversAdded.element) {
                    groupObserversAdded.element = true;
                    LiveData badgeState = PaintingTaskManager.instance.getBadgeRepository().liveData;
                    LifecycleOwner badgeOwner = discoverFragment.getViewLifecycleOwner();
                    GroupBadgeCallback badgeCallback = new GroupBadgeCallback(discoverFragment);
                    badgeState.observe(badgeOwner, new FunctionObserver(badgeCallback));
                    LiveData pendingState = PaintingTaskManager.instance.getPendingRepository().liveData;
                    LifecycleOwner pendingOwner = discoverFragment.getViewLifecycleOwner();
                    GroupPendingCallback pendingCallback = new GroupPendingCallback(discoverFragment);
                    pendingState.observe(pendingOwner, new FunctionObserver(pendingCallback));
                }
                Context appContext = Analytics.appContext;
                // This event is logged on every list emission, not only the first.
                Analytics.tracker.logEvent("Discover_Page_Flop_onCreate");
                return Unit.INSTANCE;
            }

            public LuckyFlopTasksObserver() {
                super(1);
            }
        }
        luckyFlopTasks.observe(viewLifecycleOwner2, new FunctionObserver(new LuckyFlopTasksObserver()));
    }

    // Starts the activity after passing the intent to SafeDK's ad-click detection.
    public static void safedkStartActivity(Fragment fragment, Intent intent) {
        // The call is logged before anything else, even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped, so nothing is started.
        if (intent == null) {
            return;
        }
        // The intent passes through the ad-click detector before the fragment starts it.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
