package com.norsalix.art.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DiamondType;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.TaskUnlockRepository;
import com.norsalix.art.activity.fragment.DialogLauncher;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * What a detail screen's watch-ad unlock dialog does for one locked picture: the video is the
 * screen's unlock ad (the additional one the places' "unlock" video); a ticket (or the unlock
 * price in diamonds) unlocks it at once; "unlock all" opens the subscription offer, after which
 * the picture opens; without diamonds the store opens.
 */
public abstract class TaskUnlockDialogListener implements RewardLoadingDialog.RewardLoadingListener {
    public final FragmentActivity activity;
    public final PaintingTaskBrief task;
    public final FragmentManager fragmentManager;

    protected TaskUnlockDialogListener(FragmentActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    /** Whether the screen's unlock ad is ready. */
    protected abstract boolean isUnlockAdReady();

    /** Plays the screen's unlock ad for the picture. */
    protected abstract void playUnlockAd();

    protected abstract void preloadUnlockAd();

    protected abstract void openTask();

    protected abstract AdTicketViewModel ticketViewModel();

    protected abstract DiamondViewModel diamondViewModel();

    /** Keeps the picture to open when the offer started for [requestCode] returns paid. */
    protected abstract int keepPendingTask();

    @Override
    public boolean isAdAvailable(boolean isAdditional) {
        return isAdditional ? AdManager.isAdReady(AdManager.DEFAULT_LOCATION) : isUnlockAdReady();
    }

    @Override
    public void preloadAd(boolean isAdditional) {
        if (isAdditional) {
            AdManager.loadAd(AdManager.INSTANCE, activity, AdManager.DEFAULT_LOCATION, PaintingTaskListFragment.adCallback);
        } else {
            preloadUnlockAd();
        }
    }

    @Override
    public void onAdRewarded(boolean isAdditional) {
        if (isAdditional) {
            AdManager.showAd(activity, PaintingTaskListFragment.adCallback);
        } else {
            playUnlockAd();
        }
    }

    /** Spends a ticket, or the unlock price in diamonds without tickets; a spend unlocks the picture. */
    @Override
    public boolean isAdLoaded() {
        boolean spent;
        if (AppConfig.enableAdTicket) {
            AdTicketViewModel tickets = ticketViewModel();
            spent = tickets != null && tickets.useTicket();
        } else {
            DiamondViewModel diamonds = diamondViewModel();
            spent = diamonds != null && diamonds.tryConsume(DiamondType.TASK_UNLOCK);
        }
        if (spent) {
            TaskUnlockRepository.unlockTask(task.getId(), AppConfig.enableAdTicket ? "ad_ticket" : "diamond");
        }
        return spent;
    }

    @Override
    public void onAdClosed() {
        int requestCode = keepPendingTask();
        Intent intent = ChristmasPromotionActivity.Companion.newIntent(activity, false, null, null, "unlock_all", 56);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onLoadingStarted() {
        if (PromotionStoreDialog.Companion.isIabDiamondEnabled(activity)) {
            DialogLauncher.showStoreDialog(fragmentManager, "supportFragmentManager", "purchase", fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public void onLoadingFinished() {
        openTask();
    }

    @Override
    public void onRemoveAdPurchased() {
        openTask();
    }
}
