/*
 * Supplies the module screen's answers to TaskUnlockDialogListener's hooks, each drawn from the
 * ModuleDetailActivity it keeps. Playing and preloading the unlock video both branch on
 * AdDispatcher's usesRewardedCenter("unlock"). One branch uses the screen's rewarded unlock and
 * RewardedAdHelper; the other uses its AdMob unlock and AdDispatcher.loadAd with the fragment's
 * reward ad locations. Readiness, the ticket and diamond view models, opening the picture and
 * keeping it pending are all the screen's own.
 */
package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.RewardedAdHelper;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdDispatcher;
import com.norsalix.art.model.PaintingTaskBrief;

/** The module screen's unlock dialog for a tapped picture; the video is the screen's rewarded unlock video. */
public class ClickUnlockDialogListener extends TaskUnlockDialogListener {
    public final ModuleDetailActivity moduleActivity;

    public ClickUnlockDialogListener(ModuleDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        super(activity, task, fragmentManager);
        this.moduleActivity = activity;
    }

    @Override
    protected boolean isUnlockAdReady() {
        return moduleActivity.isUnlockAdAvailable();
    }

    @Override
    protected void playUnlockAd() {
        // This checks the same key as preloadUnlockAd, so the video is played from the same source
        // it was loaded from.
        if (AdDispatcher.INSTANCE.usesRewardedCenter("unlock")) {
            moduleActivity.unlockWithRewardedAd(moduleActivity, task);
        } else {
            moduleActivity.unlockWithAdmobAd(moduleActivity, task);
        }
    }

    @Override
    protected void preloadUnlockAd() {
        if (AdDispatcher.INSTANCE.usesRewardedCenter("unlock")) {
            RewardedAdHelper.load(moduleActivity, "unlock");
        } else {
            AdDispatcher.INSTANCE.loadAd(moduleActivity, "unlock", PaintingTaskListFragment.REWARD_AD_LOCATIONS);
        }
    }

    @Override
    protected void openTask() {
        // This is the same call, with true, that the continue ad's callback makes once its ad
        // closes.
        moduleActivity.openTask(task, true);
    }

    @Override
    protected AdTicketViewModel ticketViewModel() {
        return moduleActivity.adTicketViewModel;
    }

    @Override
    protected DiamondViewModel diamondViewModel() {
        return moduleActivity.getDiamondViewModel();
    }

    @Override
    protected int keepPendingTask() {
        moduleActivity.setPendingTask(task);
        return 104;
    }
}
