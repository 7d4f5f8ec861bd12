/*
 * Adapts the shared unlock dialog to two hosts. Each constructor fills one activity field and
 * leaves the other null, and every override branches on moduleActivity to reach that host's ads,
 * view models and task opening. For the daily host, AdManager.useRewardVideo("unlock") picks a
 * rewarded video or placement ads, and the same flag is checked in the ready test, the playback
 * and the preload. The module host answers readiness and playback itself.
 */
package com.norsalix.art.activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.RewardVideoHelper;
import com.ixvonix.lib.TaskAdapter;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The unlock dialog of the daily screen (a tapped picture; its video is the daily screen's
 * rewarded or placement unlock ad, painting starts after) or of the module screen's
 * requestAdUnlock (its video goes through showUnlockAd).
 */
public final class UnlockDialogListener extends TaskUnlockDialogListener {
    /**
     * Exactly one of dailyActivity and moduleActivity is non-null, fixed by the constructor used.
     */
    public final DailyDetailActivity dailyActivity;
    /**
     * Set only with the daily host; the module branches never read it.
     */
    public final TaskAdapter.OnTaskClickListener clickListener;
    public final ModuleDetailActivity moduleActivity;

    public UnlockDialogListener(DailyDetailActivity activity, TaskAdapter.OnTaskClickListener clickListener, PaintingTaskBrief task,
                                FragmentManager fragmentManager) {
        super(activity, task, fragmentManager);
        this.dailyActivity = activity;
        this.clickListener = clickListener;
        this.moduleActivity = null;
    }

    public UnlockDialogListener(ModuleDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        super(activity, task, fragmentManager);
        this.dailyActivity = null;
        this.clickListener = null;
        this.moduleActivity = activity;
    }

    @Override
    protected boolean isUnlockAdReady() {
        if (moduleActivity != null) {
            return moduleActivity.isUnlockAdAvailable();
        }
        // The same flag picks the ad kind again in playUnlockAd and preloadUnlockAd.
        return AdManager.useRewardVideo("unlock") ? RewardAdManager.isReady("unlock")
                : AdManager.isAdReady(dailyActivity, PaintingTaskListFragment.unlockPlacements);
    }

    @Override
    protected void playUnlockAd() {
        if (moduleActivity != null) {
            moduleActivity.showUnlockAd(task);
        } else if (AdManager.useRewardVideo("unlock")) {
            clickListener.unlockWithRewardAd(dailyActivity, task.getId());
        } else {
            clickListener.unlockWithNativeAd(dailyActivity, task.getId());
        }
    }

    @Override
    protected void preloadUnlockAd() {
        // Preloading does not branch on the host: both hosts preload by the flag, through the base
        // class's activity.
        FragmentActivity host = activity;
        if (AdManager.useRewardVideo("unlock")) {
            RewardVideoHelper.loadRewardVideo(host, "unlock", false, 12);
        } else {
            AdManager.loadAd(AdManager.INSTANCE, host, "unlock", PaintingTaskListFragment.unlockPlacements);
        }
    }

    @Override
    protected void openTask() {
        if (moduleActivity != null) {
            moduleActivity.openTask(task, true);
        } else {
            // The daily host starts painting by id, while the module host gets the whole task.
            dailyActivity.startPaintingTask(task.getId());
        }
    }

    @Override
    protected AdTicketViewModel ticketViewModel() {
        return moduleActivity != null ? moduleActivity.adTicketViewModel : dailyActivity.adTicketViewModel;
    }

    @Override
    protected DiamondViewModel diamondViewModel() {
        return moduleActivity != null ? moduleActivity.getDiamondViewModel() : dailyActivity.specialViewModel;
    }

    /**
     * Stores the task on the module host, or only its id on the daily host, and returns 104 or 102
     * respectively.
     */
    @Override
    protected int keepPendingTask() {
        if (moduleActivity != null) {
            moduleActivity.setPendingTask(task);
            return 104;
        }
        dailyActivity.pendingTaskId = task.getId();
        return 102;
    }
}
