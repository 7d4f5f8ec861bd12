/*
 * Carries one task brief and its host list fragment through an unlock flow driven by the
 * reward-loading listener callbacks. Depending on flags, it preloads and shows unlock ads, spends
 * an ad ticket or diamonds to unlock the task outright, requests an unlock after an ad, offers the
 * promotion store, or opens the task once loading finishes. Its only state is the four references
 * fixed by the constructor, and any work that outlives this object is handed to the host fragment.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdPreloader;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.DiamondType;
import com.ixvonix.lib.DiamondViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.TaskEventRecorder;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class PaintingTaskUnlockActions implements RewardLoadingDialog.RewardLoadingListener {
    public final FragmentActivity activity;
    public final TaskListHostFragment taskListFragment;
    public final PaintingTaskBrief brief;
    public final FragmentManager fragmentManager;

    /**
     * With adAll, the unlock ad is shown directly when the fragment is attached and the "unlock"
     * placement is enabled, and AdManager.showAd's result is returned; a detached fragment or a
     * disabled placement gives false. Otherwise the host fragment's static showUnlockAd decides.
     */
    @Override
    public boolean isAdAvailable(boolean adAll) {
        final boolean adAvailable;

        if (adAll) {
            Fragment hostFragment = taskListFragment;
            FragmentActivity hostActivity = hostFragment.getActivity();
            if (hostActivity != null && AdManager.isAdEnabled("unlock")) {
                adAvailable = AdManager.showAd(hostActivity, PaintingTaskListFragment.adCallback);
            }
            else {
                adAvailable = false;
            }
        }
        else {
            adAvailable = TaskListHostFragment.showUnlockAd(taskListFragment);
        }

        return adAvailable;
    }
    public PaintingTaskUnlockActions(FragmentActivity activity, TaskListHostFragment fragment, PaintingTaskBrief brief, FragmentManager fragmentManager) {
        this.activity = activity;
        this.taskListFragment = fragment;
        this.brief = brief;
        this.fragmentManager = fragmentManager;
    }

    /**
     * When adAll is false, an ad is loaded in either case: through AdPreloader if the "unlock"
     * placement is enabled, otherwise through AdManager.loadAd. When adAll is true, nothing loads
     * unless the placement is enabled.
     */
    @Override
    public void preloadAd(boolean adAll) {
        if (adAll) {
            AdManager adManager = AdManager.INSTANCE;

            if (AdManager.isAdEnabled("unlock")) {
                AdManager.loadAd(adManager, activity, "unlock", PaintingTaskListFragment.adCallback);
            }
        }
        else {
            AdManager adManager = AdManager.INSTANCE;
            if (AdManager.isAdEnabled("unlock")) {
                AdPreloader.preload(activity, "unlock", false, 12);
            }else {
                AdManager.loadAd(adManager, activity, "unlock", PaintingTaskListFragment.adCallback);
            }
        }
    }

    @Override
    public void onAdClosed() {
        // The brief is stored on the host fragment first because the fragment, not this object,
        // receives the activity result for request code 104.
        taskListFragment.pendingTask = brief;
        startActivityForResultSafely(taskListFragment,ChristmasPromotionActivity.Companion.newIntent(activity, false, null, null, "unlock_all", 56), 104);
    }

    /**
     * The cases are: rewarded with the placement enabled calls requestUnlock; rewarded with it
     * disabled does nothing; not rewarded with it enabled calls requestRewardedUnlock; not
     * rewarded with it disabled calls requestUnlock.
     */
    @Override
    public void onAdRewarded(boolean reward) {
        if (reward) {
            if (AdManager.isAdEnabled("unlock")) {
                taskListFragment.requestUnlock(activity, brief);
            }
        }
        else {
            if (AdManager.isAdEnabled("unlock")) {
                taskListFragment.requestRewardedUnlock(activity, brief);
            }
            else {
                taskListFragment.requestUnlock(activity, brief);
            }
        }
    }

    /**
     * Spends a resource rather than only checking for an ad. With ad tickets enabled it uses one
     * ticket, which requires adTicketViewModel to be set; otherwise it tries to consume diamonds
     * for a task unlock, giving false when there is no diamond view model. A null enableAdTicket
     * flag throws.
     */
    @Override
    public boolean isAdLoaded() {
        Boolean areThereFreeFullAd = AppConfig.enableAdTicket;
        Intrinsics.checkNotNullExpressionValue(areThereFreeFullAd, "enableAdTicket");
        boolean isAdLoaded;
        if (areThereFreeFullAd) {
            AdTicketViewModel dailyAdManager = taskListFragment.adTicketViewModel;

            if (dailyAdManager != null) {
                isAdLoaded = dailyAdManager.useTicket();
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
        } else {
            DiamondViewModel diamondViewModel = taskListFragment.diamondViewModel;

            if (diamondViewModel != null) {
                isAdLoaded = diamondViewModel.tryConsume(DiamondType.TASK_UNLOCK);
            }
            else {
                isAdLoaded = false;
            }
        }

        // Only a successful spend unlocks the task by its id and records the task event; a failed
        // spend leaves both untouched and returns false.
        if (isAdLoaded) {
            taskListFragment.unlockTask(brief.getId(), true);
            TaskEventRecorder.record(TaskListHostFragment.describeTask(taskListFragment, brief));
        }
        return isAdLoaded;
    }

    @Override
    public void onLoadingStarted() {
        PromotionStoreDialog.Companion companion = PromotionStoreDialog.Companion;
        if (companion.canShow(activity)) {
            companion.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    /** Not enough diamonds for the unlock: the store dialog is offered, as when loading starts. */
    @Override
    public void onInsufficientDiamonds() {
        onLoadingStarted();
    }

    /**
     * Both the end of loading and a remove-ads purchase open the same task through the host
     * fragment.
     */
    @Override
    public void onLoadingFinished() {
        TaskListHostFragment.openTask(taskListFragment, brief);
    }

    @Override
    public void onRemoveAdPurchased() {
        TaskListHostFragment.openTask(taskListFragment, brief);
    }

    // Starts the activity through SafeDK's ad-click detection.
    public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored silently, so no result ever arrives for that request code.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivityForResult(intent, requestCode);
    }
}
