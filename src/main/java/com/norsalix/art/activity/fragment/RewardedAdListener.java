/*
 * Handles the rewarded ad that unlocks a special card in the painting task list and logs each ad
 * stage as an analytics event with adType set to admob. onRewarded marks the shared RewardState as
 * rewarded, unlocks the task through TaskUnlockHelper and records its unlock key. onAdClosed then
 * clears the host's ad-showing flag, requests another unlock ad and, if the reward was earned,
 * unlocks the task through the host as well. A load success and a load failure both log
 * RV_SpecialCard_Request, with result set to success or fail.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.MapUtils;
import com.ixvonix.lib.RewardState;
import com.ixvonix.lib.RewardedAdHelper;
import com.ixvonix.lib.UnlockRecorder;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class RewardedAdListener extends RewardedAdHelper.Listener {
    /**
     * Shared with the caller: onRewarded sets rewarded, and onAdClosed reads it to choose between
     * the rewarded and the not-rewarded close.
     */
    public final RewardState rewardState;
    public final PaintingTaskBrief task;
    public final TaskUnlockHelper listener;
    public final Activity activity;
    public final TaskListPresenter host;

    public RewardedAdListener(TaskListPresenter host, FragmentActivity activity, RewardState rewardState, PaintingTaskBrief task, TaskUnlockHelper listener) {
        super();
        this.host = host;
        this.activity = activity;
        this.rewardState = rewardState;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        TaskListPresenter.setShowingAd(this.host, false);
        // Requested on every close, whether or not a reward was earned.
        AdManager.requestAd(AdManager.INSTANCE, this.activity, "unlock", PaintingTaskListFragment.adPlacement);
        // Only a close that follows onRewarded unlocks through the host; otherwise only the
        // no-reward event is logged.
        if (this.rewardState.rewarded) {
            this.host.unlockTask(this.task.getId());
            Context context = EventLogger.appContext;
            Bundle params = BundleFactory.create("adType", "admob");
            Unit unit = Unit.INSTANCE;
            EventLogger.Companion.logEvent(params, "RV_SpecialCard_Close_Rewarded");
        } else {
            Context context = EventLogger.appContext;
            Bundle params = BundleFactory.create("adType", "admob");
            Unit unit = Unit.INSTANCE;
            EventLogger.Companion.logEvent(params, "RV_SpecialCard_Close_No_Rewarded");
        }

    }

    @Override
    public void onAdLoadFailed(@Nullable String errorMsg) {
        Context context = EventLogger.appContext;
        // bundleOf pairs keys with values in order, giving result=fail and adType=admob.
        Bundle params = MapUtils.bundleOf("result", "fail", "adType", "admob");
        Unit unit = Unit.INSTANCE;
        EventLogger.Companion.logEvent(params, "RV_SpecialCard_Request");
    }

    @Override
    public void onAdLoaded(@Nullable Object adInfo) {
        Context context = EventLogger.appContext;
        Bundle params = MapUtils.bundleOf("result", "success", "adType", "admob");
        Unit unit = Unit.INSTANCE;
        EventLogger.Companion.logEvent(params, "RV_SpecialCard_Request");
    }

    @Override
    public void onRewarded(int errorCode, @Nullable String errorMsg) {
        // Set before the unlock so that onAdClosed sees the reward even though it runs later.
        this.rewardState.rewarded = true;
        this.listener.unlockTask(this.task.getId(), false);
        UnlockRecorder recorder = UnlockRecorder.INSTANCE;
        String unlockAllKey = TaskUnlockHelper.getUnlockKey(this.task);
        UnlockRecorder.record(unlockAllKey);

        Context context = EventLogger.appContext;
        Bundle params = BundleFactory.create("adType", "admob");
        Unit unit = Unit.INSTANCE;
        EventLogger.Companion.logEvent(params, "RV_SpecialCard_Finish");
    }

    @Override
    public void onAdShown() {
        Context context = EventLogger.appContext;
        Bundle params = BundleFactory.create("adType", "admob");
        Unit unit = Unit.INSTANCE;
        EventLogger.Companion.logEvent(params, "RV_SpecialCard_Show");
    }
}
