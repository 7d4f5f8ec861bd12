/*
 * Handles task events from the ranking content list for one RankingFragment, reading and setting
 * that fragment's public fields. A plain tap loads the task's resource state and passes it, with
 * this listener and the fragment, to TaskLoadedObserver, then logs analytics. A long press opens
 * HighlightImageDialog, and highlight changes are forwarded to the dialog's highlight helper and
 * to the fragment's visibility callback. An unlock tap either opens the task at once or goes
 * through an ad. While the ad loads, a countdown timer and the fragment's loading view run, and a
 * per-task set in shared preferences records which tasks have already shown the entry ad.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LiveData;

import com.ixvonix.lib.AdEventTracker;
import com.ixvonix.lib.AdSettings;
import com.ixvonix.lib.AdUnit;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppFlags;
import com.ixvonix.lib.DataSyncManager;
import com.ixvonix.lib.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MathUtils;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PreferenceReader;
import com.ixvonix.lib.PreferenceStore;
import com.ixvonix.lib.RewardState;
import com.ixvonix.lib.RewardedAds;
import com.ixvonix.lib.RewardedVideoHelper;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskLoadedObserver;
import com.ixvonix.lib.UnlockAdSwitch;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The fragment creates exactly one instance in its constructor and passes itself in, so every
 * callback here acts on that fragment.
 */
public final class RankingTaskClickListener implements PaintingTaskListAdapter.OnTaskClickListener {
    public final RankingFragment fragment;

    public RankingTaskClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the brief at position 0 with no category, so openTask takes its defaulted update
     * branch and records the task without a ranking key.
     */
    public static void launchTask(RankingTaskClickListener listener, PaintingTaskBrief brief) {
        listener.getClass();
        Intrinsics.checkNotNullParameter(brief, "task");
        String tag = RankingFragment.TAG;
        listener.fragment.openTask(0, brief, null);
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Scroll deltas are passed on only when the host activity is a PaintingTaskListActivity; with
     * any other host, or when detached, they are dropped.
     */
    @Override
    public void onScrollOffset(float dx, float dy) {
        FragmentActivity activity = this.fragment.getActivity();
        PaintingTaskListActivity paintingTaskListActivity = activity instanceof PaintingTaskListActivity
                ? (PaintingTaskListActivity) activity
                : null;
        if (paintingTaskListActivity != null) {
            paintingTaskListActivity.updateScrollOffset(dx, dy);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onScrollStopped() {
    }

    @Override
    public void onEmptyViewClick() {
    }

    /**
     * Needs the content list, the dimmed area and the long-click container, which are all set only
     * after onViewCreated. The visibility callback is invoked after the highlight is applied, so a
     * listener can react to a state that is already on screen.
     */
    @Override
    public void onHighlightChanged(boolean highlighted, @Nullable View view, @Nullable View targetView) {
        String tag = HighlightImageDialog.TAG;
        RecyclerView recyclerView = this.fragment.rvRankingContent;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvRankingContent");
            throw null;
        }

        View view3 = this.fragment.notHighlightArea;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notHighlightArea");
            throw null;
        }

        ViewGroup viewGroup = this.fragment.longClickContainer;
        if (viewGroup != null) {
            HighlightImageDialog.Companion.highlight(highlighted, view, targetView, recyclerView, view3, viewGroup);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("longClickContainer");
            throw null;
        }
        Function1<? super Boolean, Unit> callback = this.fragment.visibilityCallback;
        if (callback != null) {
            callback.invoke(highlighted);
        }
    }

    /**
     * Shifts the dialog's x position right by 25dp converted to pixels and rounded, and keeps y.
     * For example, at density 2.0 this adds 50px. Any exception, including one from a location
     * array shorter than two entries, is printed and swallowed, so a failed long press leaves the
     * list as it was.
     */
    @Override
    public void onTaskLongClick(@NotNull int[] location, @NotNull PaintingTaskBrief brief, int position, boolean showCollect, @NotNull Bitmap bitmap, boolean allowCollect) {
        try {
            int[] adjustedLocation = {location[0] + MathUtils.roundToInt(DisplayUtils.dpToPx(25.0f)), location[1]};
            String tag = HighlightImageDialog.TAG;
            RankingTaskClickListener listener = fragment.taskClickListener;
            RankingPreviewDismissAction longClick = new RankingPreviewDismissAction(this);
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            HighlightImageDialog.Companion.show(adjustedLocation, brief, position, showCollect, bitmap, allowCollect, listener, longClick, parentFragmentManager, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without logging when detached. The observer uses the activity as its lifecycle
     * owner, not the fragment's view, so it keeps receiving the task's resource state even if the
     * ranking view is destroyed first. Three analytics records follow: a generic image click with
     * from "ranking", a ranking click with the current ranking key and task id, and a task-open
     * record.
     */
    @Override
    public void onTaskImageClick(int position, @NotNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(task, "task");
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (this.fragment.model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        String id = task.getId();
        Intrinsics.checkNotNullParameter(id, "id");

        LiveData<ResourceState> liveData = PaintingTaskStore.loadTaskLiveData(id);
        liveData.observe(activity, new TaskLoadedObserver(liveData, activity, task, this, fragment));
        Context analyticsContext = Analytics.appContext;
        Bundle bundle = new Bundle();
        this.fragment.getClass();
        bundle.putString("from", "ranking");
        Unit unit = Unit.INSTANCE;
        Analytics.Companion.logEvent(bundle, "Image_onClick");
        Bundle rankingBundle = new Bundle();
        rankingBundle.putString("rankingName", this.fragment.getSelectedRankingKey());
        rankingBundle.putString("cardName", task.getId());
        Analytics.Companion.logEvent(rankingBundle, "Ranking_Image_onClick");
        Analytics.Companion.logTaskOpen(task.getId());
    }

    @Override
    public void onTaskDeleted(int position, @NotNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(task, "task");
    }

    /**
     * Every call that passes the model check refreshes the repository's task loader. Only when
     * refresh is set is the task also recorded under the currently selected ranking key; mask 12
     * (binary 1100) gives the position and flag arguments their defaults.
     */
    @Override
    public void onTaskPlayed(@NotNull PaintingTaskBrief task, boolean refresh) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (this.fragment.model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        LinkedHashMap taskCache = PaintingTaskRepository.taskCache;
        PaintingTaskRepository.taskLoader.refresh();
        if (refresh) {
            String rankingKey = this.fragment.getSelectedRankingKey();
            TaskListViewModel taskListViewModel = this.fragment.model;
            if (taskListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            TaskListViewModel.updateTask$default(taskListViewModel, task.getId(), rankingKey, 0, false, 12);
        }
    }

    /**
     * Returns false when detached, or when the enter-ad flag is off and force is false. Otherwise
     * it reports whether taskId is in the string set stored under prefTaskIdSetShownEnterAd in the
     * private misc_prefs file, which is the key that markEnterAdShown writes.
     */
    public final boolean isEnterAdShown(@NotNull String taskId, boolean force) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Context activity = this.fragment.getActivity();
        if (activity == null) {
            return false;
        }
        if (!AppFlags.enterAdEnabled && !force) {
            return false;
        }
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set set = PreferenceReader.readStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd");
        return new HashSet(set).contains(taskId);
    }

    /**
     * Returns false when detached. If AdManager treats "unlock" as a rewarded placement, readiness
     * comes from RewardedAds; otherwise it comes from the unlock unit list held by
     * PaintingTaskListFragment.
     */
    public final boolean isUnlockAdReady() {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return false;
        }
        AdManager.INSTANCE.getClass();
        boolean isProvider = AdManager.isRewardedPlacement("unlock");
        boolean isReady = isProvider
                ? RewardedAds.isReady("unlock")
                : AdManager.isAdReady(activity, PaintingTaskListFragment.unlockAdUnits);
        return isReady;
    }

    public final String getUnlockAdType(PaintingTaskBrief task) {
        return task.isAnimTask() ? "ad_unlock_anim" : "ad_special_card";
    }

    /**
     * With a rewarded unlock ad ready, it sets the listener, shows the ad and logs the show event.
     * Otherwise it starts a load, sets the same listener, and starts RewardVideoTimer with a 700
     * ms interval (7000 / 10) while the fragment's loading view is visible. The listener carries a
     * fresh RewardState and the task for the reward outcome.
     */
    public final void showRewardVideo(@NotNull FragmentActivity activity, @NotNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(task, "task");
        RewardState rewardState = new RewardState();
        RewardVideoListener rewardListener = new RewardVideoListener(this.fragment, activity, rewardState, this, task);
        boolean isProvider = RewardedAds.isReady("unlock");
        if (isProvider) {
            RewardedAds.setListener(rewardListener, "unlock");
            RewardedVideoHelper.show("unlock", false, 6);
            Context analyticsContext = Analytics.appContext;
            Analytics.Companion.logSimpleEvent("RewardVideo_SpecialCard_show");
            return;
        }
        RewardedVideoHelper.load(activity, "unlock", false, 12);
        RewardedAds.setListener(rewardListener, "unlock");
        long interval = 7000L / 10;
        this.fragment.countDownTimer = new RewardVideoTimer(this.fragment, activity, interval);
        CountDownTimer timer = this.fragment.countDownTimer;
        if (timer != null) {
            timer.start();
        }
        this.fragment.showLoading(true);
    }

    /**
     * Shows an ad for the "unlock_new" placement from the new-card unit list. UnlockAdCallback
     * keeps the task, source and position for use after the ad, and the return value is
     * AdManager's report of whether the ad was shown.
     */
    public final boolean tryUnlockWithAd(int position, PaintingTaskBrief task, String source) {
        String tag = RankingFragment.TAG;
        this.fragment.getClass();
        this.fragment.getClass();
        this.fragment.getClass();
        AdManager adManager = AdManager.INSTANCE;
        RankingFragment rankingFragment = this.fragment;
        List<AdUnit> list = UnlockAdConfig.newCardAdUnits;
        UnlockAdCallback callback = new UnlockAdCallback(rankingFragment, task, source, position);
        adManager.getClass();
        return AdManager.showAd(rankingFragment, "unlock_new", list, callback);
    }

    /**
     * Returns when detached. When the enter-ad flag is off and force is false, it still records if
     * the remote config allows enter-ad recording, and otherwise returns without writing. Adding
     * an id that is already present leaves the set the same, but it is still written back and
     * flagged as changed for DataSyncManager.
     */
    public final void markEnterAdShown(@NotNull String taskId, boolean force) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (!AppFlags.enterAdEnabled && !force) {
            FirebaseRemoteConfigManager remoteConfigManager = FirebaseRemoteConfigManager.defaultInstance;
            boolean recordEnabled = FirebaseRemoteConfigManager.Companion.getInstance(activity).isEnterAdRecordEnabled();
            if (!recordEnabled) {
                return;
            }
        }
        HashSet<String> shownSet = PreferenceStore.getStringSet(activity, "prefTaskIdSetShownEnterAd");
        shownSet.add(taskId);
        PreferenceStore.putStringSet(activity, "prefTaskIdSetShownEnterAd", shownSet);
        DataSyncManager.INSTANCE.getClass();
        DataSyncManager.markChanged(activity, "type_shared_preference");
    }

    /**
     * The ad path is taken only while UnlockAdSwitch is on and this task has not yet shown its
     * entry ad; in every other case the task opens at once with the given position and source.
     * With an ad ready, a successful show is tracked and the task is marked, while a failed show
     * leaves it unmarked so the next tap tries again. With no ad ready, the units are preloaded
     * and UnlockAdTimer ticks every 700 ms while the loading view is up.
     */
    public final void onUnlockClick(int position, PaintingTaskBrief task, String source) {
        AdSettings.INSTANCE.getClass();
        if (UnlockAdSwitch.enabled && !isEnterAdShown(task.getId(), false)) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity == null) {
                return;
            }
            String taskId = task.getId();
            AdManager adManager = AdManager.INSTANCE;
            List<AdUnit> list = UnlockAdConfig.newCardAdUnits;
            adManager.getClass();
            boolean hasAd = AdManager.isAdReady(activity, list);
            if (hasAd) {
                if (tryUnlockWithAd(position, task, source)) {
                    AdEventTracker.INSTANCE.getClass();
                    AdEventTracker.trackEvent("ad_new_card");
                    markEnterAdShown(taskId, false);
                }
            } else {
                AdManager.preloadAd(adManager, activity, "unlock_new", list);
                long interval = 7000L / 10;
                this.fragment.countDownTimer = new UnlockAdTimer(this.fragment, activity, this, task, source, position, taskId, interval);
                CountDownTimer timer = this.fragment.countDownTimer;
                if (timer != null) {
                    timer.start();
                }
                this.fragment.showLoading(true);
            }
        } else {
            String tag = RankingFragment.TAG;
            this.fragment.openTask(position, task, source);
        }
    }
}
