package com.norsalix.art.activity;

import android.app.Activity;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.RewardFlag;
import com.ixvonix.lib.RewardedAdHelper;
import com.ixvonix.lib.TaskAdapter;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;

/**
 * The daily screen's unlock ad from the unlock placements: the reward records that the picture's
 * ad was shown; when the ad closes the next one is loaded and, after a reward, painting starts.
 */
public final class NativeUnlockListener extends RewardedAdHelper.Listener {
    public final DailyDetailActivity activity;
    /** The activity the next ad loads for. */
    public final Activity host;
    public final RewardFlag flag;
    public final String taskId;
    public final TaskAdapter.OnTaskClickListener clickListener;

    public NativeUnlockListener(DailyDetailActivity activity, Activity host, RewardFlag flag, String taskId,
                                TaskAdapter.OnTaskClickListener clickListener) {
        this.activity = activity;
        this.host = host;
        this.flag = flag;
        this.taskId = taskId;
        this.clickListener = clickListener;
    }

    @Override
    public void onAdShown() {
        Analytics.logEvent(BundleFactory.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }

    @Override
    public void onRewarded(int amount, String type) {
        flag.rewarded = true;
        clickListener.markEnterAdShown(taskId, false);
    }

    @Override
    public void onAdClosed() {
        DailyDetailActivity.setLoadingAdVisible(activity, false);
        AdManager.loadAd(AdManager.INSTANCE, host, "unlock", PaintingTaskListFragment.unlockPlacements);
        if (flag.rewarded) {
            activity.startPaintingTask(taskId);
        }
    }
}
