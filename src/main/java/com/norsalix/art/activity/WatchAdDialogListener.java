/*
 * Adapts the shared unlock dialog to the theme screen, its only host.
 * AdManager.useRewardedVideoManager("unlock") picks the rewarded-video path or the fallback path
 * for both playback and preloading. Readiness is left to the host's isRewardAdAvailable whatever
 * the flag says. Task opening, the ticket and diamond view models and the pending task all come
 * from the same activity.
 */
package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.RewardAdLauncher;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/** The theme screen's unlock dialog for a tapped picture; the video is the rewarded unlock video. */
public class WatchAdDialogListener extends TaskUnlockDialogListener {
    public final ThemeDetailActivity themeActivity;

    public WatchAdDialogListener(ThemeDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        super(activity, task, fragmentManager);
        this.themeActivity = activity;
    }

    @Override
    protected boolean isUnlockAdReady() {
        return themeActivity.isRewardAdAvailable();
    }

    @Override
    protected void playUnlockAd() {
        if (AdManager.useRewardedVideoManager("unlock")) {
            themeActivity.unlockWithRewardVideo(themeActivity, task);
        } else {
            themeActivity.unlockWithAdFallback(themeActivity, task);
        }
    }

    @Override
    protected void preloadUnlockAd() {
        if (AdManager.useRewardedVideoManager("unlock")) {
            // The flag checked in playUnlockAd is checked again here, so the preloaded kind
            // matches the one played.
            RewardAdLauncher.preload(themeActivity, "unlock", false, 12);
        } else {
            AdManager.loadAd(AdManager.INSTANCE, themeActivity, "unlock", PaintingTaskListFragment.unlockAdLocations);
        }
    }

    @Override
    protected void openTask() {
        themeActivity.openTaskDetail(task, true);
    }

    @Override
    protected AdTicketViewModel ticketViewModel() {
        return themeActivity.adTicketViewModel;
    }

    @Override
    protected DiamondViewModel diamondViewModel() {
        return themeActivity.diamondWallet;
    }

    @Override
    protected int keepPendingTask() {
        // Keeps the whole task on the host and returns 104, as the module host does.
        themeActivity.pendingActivityResultTask = task;
        return 104;
    }
}
