/*
 * Supplies the tab pages of the local task list pager. The static tabSpecs list is fixed once at
 * class load from variant and config flags, and it gives the page count, each tab's title resource
 * and the page number passed to local list pages. getItem builds a fragment for a position, copies
 * the current listener onto it and caches it by position; destroyItem drops the cache entry, so a
 * later getItem creates a fresh fragment. Collect-change events from positions 0 to 2 are
 * forwarded to onCollectChanged.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.AppVariant;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.paint.by.numbers.coloring.book.R;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskListPagerAdapter extends FragmentStatePagerAdapter {
    @NotNull
    public final Context context;

    /**
     * Copied onto each fragment when it is created, so a listener set later reaches only fragments
     * built after that.
     */
    @Nullable
    public LocalTaskListFragment.TaskListListener taskListListener;

    /**
     * The forwarding callbacks read this field each time they fire, so replacing or clearing it
     * also affects fragments already built; a null value drops the event.
     */
    @Nullable
    public Function1<? super Boolean, Unit> onCollectChanged;

    public TaskListPagerAdapter(@NotNull FragmentActivity activity, @NotNull FragmentManager fm) {
        super(fm);
        this.context = activity;
        this.fragmentCache = new LinkedHashMap<>();
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Without this removal, getItem would hand back the fragment that the base class is
        // destroying instead of building a new one.
        this.fragmentCache.remove(Integer.valueOf(position));
        super.destroyItem(container, position, object);
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // The cache is checked before anything is built, so a cached fragment comes back unchanged
        // even if the listener fields have changed since it was made.
        Fragment cachedFragment = (Fragment)this.fragmentCache.get(position);
        Pair spec;
        // Out-of-range positions fall back to the first spec, which every layout makes the
        // in-progress page 0, so a position of -1 or 9 gets page number 0.
        if (position >= 0 && position < tabSpecs.size()) {
            spec = tabSpecs.get(position);
        } else {
            spec = tabSpecs.get(0);
        }
        if (cachedFragment != null) {
            return cachedFragment;
        } else {
            Fragment result;
            // The switch is on the pager position, not on the spec's page number. In the minimal
            // layout with collect enabled, tabSpecs is [(0, in progress), (2, collection)], so
            // position 1 lands in this case and builds a local list with page number 2.
            switch(position) {
                case 0:
                case 1: {
                    int pageNumber = ((Number)spec.getFirst()).intValue();
                    LocalTaskListFragment localTaskListFragment = new LocalTaskListFragment();
                    Fragment pageFragment = localTaskListFragment;
                    Bundle arguments = new Bundle();
                    arguments.putInt("extra_page_number", pageNumber);
                    pageFragment.setArguments(arguments);
                    result = localTaskListFragment;
                    localTaskListFragment.taskListListener = taskListListener;
                    final class LocalCollectCallback extends Lambda implements Function1 {
                        LocalCollectCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object value) {
                            boolean hasCollect = (Boolean) value;
                            Function1<? super Boolean, Unit> callback = TaskListPagerAdapter.this.onCollectChanged;
                            if (callback != null) {
                                callback.invoke(hasCollect);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    localTaskListFragment.onCollectChanged = new LocalCollectCallback();
                    break;
                }
                // Positions 2 and 3 build PaintingTaskListFragment pages for the collect and
                // upload lists and ignore the spec's page number.
                case 2: {
                    PaintingTaskListFragment create = PaintingTaskListFragment.Companion.newInstance(-1, "collect");
                    result = create;
                    create.taskListListener = taskListListener;
                    final class CollectTabCallback extends Lambda implements Function1 {
                        CollectTabCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object value) {
                            boolean hasCollect = (Boolean) value;
                            Function1<? super Boolean, Unit> callback = TaskListPagerAdapter.this.onCollectChanged;
                            if (callback != null) {
                                callback.invoke(hasCollect);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    create.onCollectChanged = new CollectTabCallback();
                    break;
                }
                // The upload page gets the listener but no collect callback, so collect changes
                // there are not forwarded.
                case 3: {
                    PaintingTaskListFragment uploadFragment = PaintingTaskListFragment.Companion.newInstance(-1, "ugc upload");
                    result = uploadFragment;
                    uploadFragment.taskListListener = taskListListener;
                    break;
                }
                // Any other position builds a local list from the spec's page number, again
                // without a collect callback.
                default: {
                    int pageNumber = ((Number)spec.getFirst()).intValue();
                    LocalTaskListFragment localTaskListFragment = new LocalTaskListFragment();
                    Fragment pageFragment = localTaskListFragment;
                    Bundle arguments = new Bundle();
                    arguments.putInt("extra_page_number", pageNumber);
                    pageFragment.setArguments(arguments);
                    result = localTaskListFragment;
                    localTaskListFragment.taskListListener = taskListListener;
                }
            }

            Fragment fragment = result;
            this.fragmentCache.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return tabSpecs.size();
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        Pair spec;
        if (position >= 0 && position < tabSpecs.size()) {
            spec = tabSpecs.get(position);
        } else {
            spec = tabSpecs.get(0);
        }

        // The second element of the spec is a string resource id, which is resolved with the
        // activity context given to the constructor.
        return this.context.getString(((Number)spec.getSecond()).intValue());
    }

    /**
     * Maps pager positions to the fragments created by getItem; each entry lives until destroyItem
     * removes it.
     */
    @NotNull
    public LinkedHashMap fragmentCache;
    // Each entry pairs a page number with the string resource of its tab title.
    @NotNull
    public static final List<Pair<Integer, Integer>> tabSpecs;
    static {
        // The static block runs once per class load, so later flag changes do not alter the tabs
        // while the process lives; a null enableCollect throws while the class initializes.
        boolean minimalTabs = AppVariant.isMinimalTabMode();
        Integer collectionTitle = R.string.tab_local_task_list_collection;
        Integer inProgressTitle = R.string.tab_local_task_list_in_progress;
        Integer collectPage = 2;
        Integer achievedPage = 1;
        Integer inProgressPage = 0;
        List list;
        // Minimal mode gives in progress plus collection when collect is enabled, and otherwise in
        // progress alone.
        if (minimalTabs) {
            Boolean enableCollect = AppConfig.enableCollect;
            Intrinsics.checkNotNullExpressionValue(enableCollect, "enableCollect");
            list = enableCollect.booleanValue()
                    ? CollectionsKt.listOf(new Pair[]{new Pair<>(inProgressPage, inProgressTitle), new Pair<>(collectPage, collectionTitle)})
                    : CollectionsKt.listOf(new Pair<>(inProgressPage, inProgressTitle));
        } else if (!AppVariant.isBasicTabMode() && !AppVariant.isCompactTabMode()) {
            // Without basic or compact mode, isUgcEnabled gives all four tabs (in progress,
            // achieved, collection and upload) regardless of enableCollect; otherwise the tabs are
            // in progress and achieved, plus collection when collect is enabled.
            if (AppVariant.isUgcEnabled()) {
                list = CollectionsKt.listOf(new Pair[]{new Pair<>(inProgressPage, inProgressTitle),
                        new Pair<>(achievedPage, R.string.tab_local_task_list_achieved),
                        new Pair<>(collectPage, collectionTitle),
                        new Pair<>(3, R.string.tab_local_task_list_upload)});
            } else {
                Boolean enableCollect = AppConfig.enableCollect;
                Intrinsics.checkNotNullExpressionValue(enableCollect, "enableCollect");
                list = enableCollect.booleanValue()
                        ? CollectionsKt.listOf(new Pair[]{new Pair<>(inProgressPage, inProgressTitle),
                        new Pair<>(achievedPage, Integer.valueOf(R.string.tab_local_task_list_achieved)),
                        new Pair<>(collectPage, collectionTitle)})
                        : CollectionsKt.listOf(new Pair[]{new Pair<>(inProgressPage, inProgressTitle),
                        new Pair<>(achievedPage, Integer.valueOf(R.string.tab_local_task_list_achieved))});
            }
        } else {
            // Basic or compact mode gives only in progress and achieved.
            list = CollectionsKt.listOf(new Pair[]{new Pair<>(inProgressPage, inProgressTitle),
                    new Pair<>(achievedPage, R.string.tab_local_task_list_achieved)});
        }
        tabSpecs = list;
    }
}
