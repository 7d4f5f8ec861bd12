/*
 * Routes clicks from many screens, dialogs and fragments through one View.OnClickListener: each
 * instance pairs an owner object with an integer selector, and onClick switches on that selector
 * to run the matching handler against the owner. Most handlers cast the owner to one concrete
 * screen type, check it for null, then start a task, open a dialog, begin a purchase, notify a
 * listener or dismiss a dialog, and often log an analytics event with a small Bundle. Two static
 * helpers start activities only after passing the intent to BrandSafetyUtils.detectAdClick, and
 * the Easter and settings handlers launch their screens through them.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.anythink.debug.activity.MainActivity;
import com.anythink.debug.view.TitleBar;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.BaseHintStoreActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PlanSelection;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.SubscriptionPlanPanel;
import com.norsalix.art.activity.fragment.ActionDialog;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CancelableDialog;
import com.norsalix.art.activity.fragment.CardEventHistoryDialog;
import com.norsalix.art.activity.fragment.CardEventUnlockDialog;
import com.norsalix.art.activity.fragment.DoubleRewardCallback;
import com.norsalix.art.activity.fragment.DoubleRewardDialog;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.norsalix.art.activity.fragment.ChristmasStoreDialog;
import com.norsalix.art.activity.fragment.InfoDialog;
import com.norsalix.art.activity.fragment.JourneyTaskListFragment;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.NoticeDialog;
import com.norsalix.art.activity.fragment.PromptDialog;
import com.norsalix.art.activity.fragment.UnlockGuideDialog;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.view.BadgeEventTaskView;
import com.norsalix.art.view.EasterTaskView;
import com.norsalix.art.view.PuzzleEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Shared click listener; the selector picks which screen's handler runs for the target.
 */
public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * Picks the branch of onClick that runs; it must match the runtime type of target, or the cast
     * in that branch throws ClassCastException.
     */
    public final int selector;
    /**
     * Owner object the chosen handler acts on, such as an activity, fragment, dialog, view holder
     * or callback; its expected type depends entirely on selector.
     */
    public final Object target;

    /**
     * Takes the owner first and the selector second; callers that pass them in the wrong order
     * still compile, because the owner is an Object and the selector an int.
     */
    public ClickDispatchListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    /**
     * Each case casts target and calls Intrinsics.checkNotNullParameter, so a null target fails
     * fast before any view or state is touched; every branch returns, so no case falls through to
     * the next.
     */
    @Override
    public final void onClick(View view) {
        int i = this.selector;
        // Starts as null and is filled only in case 21, when the clicked view is an
        // EasterTaskView.
        EasterTaskView easterTaskView = null;
        // Used only in case 4: it stays true unless the search of unlockTasks runs out without
        // finding the clicked task.
        boolean unlocked = true;
        switch (i) {
            case 0:
                // Cases 0 to 3 hand the click to a static method of another class, passing the
                // owner and, for every case except 2, the clicked view as well.
                MainActivity.i((Function1) this.target, view);
                return;
            case 1:
                TitleBar.c((TitleBar) this.target, view);
                return;
            case 2:
                com.google.android.exoplayer2.ui.d.a((com.google.android.exoplayer2.ui.d) this.target);
                return;
            case 3:
                com.inmobi.media.u7.a((com.inmobi.media.u7) this.target, view);
                return;
            case 4:
                BadgeEventActivity badgeEventActivity = (BadgeEventActivity) this.target;
                Intrinsics.checkNotNullParameter(badgeEventActivity, "this$0");
                // The handler works only for taps on a BadgeEventTaskView; a tap on any other view
                // leaves ref null, and the whole case does nothing.
                BadgeEventTaskView badgeEventTaskView = view instanceof BadgeEventTaskView ? (BadgeEventTaskView) view : null;
                if (!(badgeEventTaskView == null)) {
                    PaintingTaskBrief taskBrief = badgeEventTaskView.getTaskBrief();
                    if (taskBrief != null) {
                        BadgeEventInfo badgeEventInfo = badgeEventActivity.badgeEventInfo;
                        if (badgeEventInfo != null) {
                            String id = badgeEventInfo.getId();
                            // Nothing happens, not even the analytics event, unless the event info
                            // is loaded and has an id.
                            if (id != null) {
                                // The event info is read again here; if it became null in the
                                // meantime, the task branch is skipped but the click event below
                                // is still logged.
                                BadgeEventInfo badgeEventInfo2 = badgeEventActivity.badgeEventInfo;
                                if (badgeEventInfo2 != null) {
                                    // Tasks that are not done go through unlock gating. A done
                                    // task opens its detail dialog instead, unless it is still
                                    // being processed.
                                    if (taskBrief.getExecuteStatus() != ExecuteStatus.Done) {
                                        // When special-task unlocking is switched off, every task
                                        // that is not done starts at once.
                                        if (!SpecialTaskConfig.isSpecialTaskUnlockEnabled) {
                                            badgeEventActivity.startTask(taskBrief);
                                        } else if (badgeEventActivity.unlockTasks.isEmpty()) {
                                            if (badgeEventInfo2.isDebugging()) {
                                                badgeEventActivity.startTask(taskBrief);
                                            } else if (!badgeEventInfo2.getBadgeEventSaveInfo().getUnlockFirstPic()) {
                                                // The free first picture is recorded before the task
                                                // starts, so the next locked task on this event goes
                                                // down the ad path.
                                                badgeEventInfo2.recordUnlockFirstPic();
                                                badgeEventActivity.startTask(taskBrief);
                                            } else {
                                                View view2 = badgeEventActivity.loadingView;
                                                if (view2 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                    throw null;
                                                }
                                                // 0 is View.VISIBLE. The loading view stays up while
                                                // requestAd runs, and BadgeTaskUnlockCallback
                                                // receives the activity and task so the flow can go
                                                // on once the ad finishes.
                                                view2.setVisibility(0);
                                                badgeEventActivity.pageController.requestAd(badgeEventActivity, new BadgeTaskUnlockCallback(badgeEventActivity, taskBrief));
                                            }
                                        } else {
                                            // Searches the unlocked list for an entry whose taskId
                                            // equals the tapped task's id. Example: with unlocks
                                            // for tasks A and B, tapping B stops the loop with
                                            // unlocked still true and starts B at once; tapping C
                                            // runs out of entries, sets unlocked to false and
                                            // falls into the same debug, free-first-picture and ad
                                            // gating as above.
                                            List<UnlockTaskInfo> list = badgeEventActivity.unlockTasks;
                                            if (!(list instanceof Collection) || !list.isEmpty()) {
                                                Iterator<UnlockTaskInfo> iterator = list.iterator();
                                                do {
                                                    if (iterator.hasNext()) {
                                                    } else {
                                                        unlocked = false;
                                                        break;
                                                    }
                                                } while (!Intrinsics.areEqual(iterator.next().taskId, taskBrief.getId()));
                                            }
                                            if (!unlocked) {
                                                if (badgeEventInfo2.isDebugging()) {
                                                    badgeEventActivity.startTask(taskBrief);
                                                } else if (!badgeEventInfo2.getBadgeEventSaveInfo().getUnlockFirstPic()) {
                                                    badgeEventInfo2.recordUnlockFirstPic();
                                                    badgeEventActivity.startTask(taskBrief);
                                                } else {
                                                    View view3 = badgeEventActivity.loadingView;
                                                    if (view3 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                        throw null;
                                                    }
                                                    view3.setVisibility(0);
                                                    badgeEventActivity.pageController.requestAd(badgeEventActivity, new BadgeTaskUnlockCallback(badgeEventActivity, taskBrief));
                                                }
                                            } else {
                                                badgeEventActivity.startTask(taskBrief);
                                            }
                                        }
                                    } else if (badgeEventActivity.processingTaskIds.contains(taskBrief.getId())) {
                                        LogHelper.logJoined("Task ", taskBrief.getId(), " is in processing.", "BadgeEventActivity");
                                    } else {
                                        String id2 = taskBrief.getId();
                                        // The detail dialog is built from the task id, the brief
                                        // and the mode value 2, and made non-cancelable, so only
                                        // its own controls close it.
                                        TaskDetailDialog detailDialog = TaskDetailDialog.TaskDetailDialogFactory.newInstance(id2, taskBrief, 2);
                                        detailDialog.setCancelable(false);
                                        FragmentManager supportFragmentManager = badgeEventActivity.getSupportFragmentManager();
                                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                                        detailDialog.show(supportFragmentManager, "task_detail_dialog");
                                    }
                                }
                                // Logged for every handled tap that reaches this point, whichever
                                // branch was taken above, with the event id as eventKey and the
                                // task id as cardName.
                                Bundle bundle = BundleFactory.of("eventKey", id);
                                bundle.putString("cardName", taskBrief.getId());
                                Analytics.Companion.logEvent(bundle, "BadgeEvent_Image_onClick");
                            }
                        }
                    }
                }
                return;
            case 5:
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) this.target;
                Intrinsics.checkNotNullParameter(badgeQuestActivity, "this$0");
                // Closing the quest screen is the whole handler.
                badgeQuestActivity.finish();
                return;
            case 6:
                CropActivity cropActivity = (CropActivity) this.target;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                View view4 = cropActivity.tvRatio11;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
                    throw null;
                } else if (!view4.isSelected()) {
                    View view5 = cropActivity.tvRatio11;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
                        throw null;
                    }
                    // The 1:1 and 4:3 toggles are kept mutually exclusive by selecting one and
                    // clearing the other together.
                    view5.setSelected(true);
                    View view6 = cropActivity.tvRatio43;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
                        throw null;
                    }
                    view6.setSelected(false);
                    // getOrNull returns null for an empty list, so when no aspect-ratio views
                    // exist the selection changes but no crop ratio is applied; otherwise the
                    // first ratio view is clicked to apply it.
                    ViewGroup viewGroup = (ViewGroup) CollectionsKt.getOrNull(cropActivity.getAspectRatioViews(), 0);
                    if (viewGroup != null) {
                        viewGroup.performClick();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 7:
                BaseHintStoreActivity baseHintStoreActivity = (DialogStylePromotionStoreActivity) this.target;
                Intrinsics.checkNotNullParameter(baseHintStoreActivity, "this$0");
                String productId = ((PromotionProducts.Companion) null).getProductId();
                // The purchase starts only when the store knows the product id; an unknown id
                // leaves the click without effect.
                Merchandise merchandise = MerchandiseStore.findMerchandise(productId);
                if (merchandise != null) {
                    baseHintStoreActivity.purchase(new PurchaseRequest(productId, "inapp", merchandise), null);
                }
                return;
            case 8:
                SubscriptionPlanPanel panel = (SubscriptionPlanPanel) this.target;
                Intrinsics.checkNotNullParameter(panel, "this$0");
                // A disabled plan view ignores the tap entirely, so neither the listener nor the
                // selection changes.
                if (view.isEnabled()) {
                    PlanSelection.Listener listener = panel.listener;
                    if (listener != null) {
                        // The listener is told first; then the 7-day plan is chosen and the
                        // selection UI is refreshed to match it.
                        listener.onPlanClicked();
                    }
                    panel.choosePlan("7_days");
                    panel.updateSelection();
                    return;
                }
                return;
            case 9:
                InputDialog.ViewHolder holder = (InputDialog.ViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Submits the input field's current text as a plain string, which may be empty.
                holder.submit(holder.inputField.getText().toString());
                return;
            case 10:
                HalloweenPromotionActivity halloweenPromotionActivity = (HalloweenPromotionActivity) this.target;
                Intrinsics.checkNotNullParameter(halloweenPromotionActivity, "this$0");
                // Selects the discounted yearly plan, then logs the tap with the button label and
                // the screen's source.
                halloweenPromotionActivity.selectPlan(PurchasePlan.YEARLY_DISCOUNT);
                Bundle yearBundle = BundleFactory.of("btn_text", "year");
                yearBundle.putString("from", halloweenPromotionActivity.getFromSource());
                Analytics.Companion.logEvent(yearBundle, "ChristmasPage_onClick");
                return;
            case 11:
                HalloweenPromotionStoreActivity storeActivity = (HalloweenPromotionStoreActivity) this.target;
                Intrinsics.checkNotNullParameter(storeActivity, "this$0");
                // Ignores the tap while a purchase is in progress or once the item has been
                // bought, which prevents a second purchase flow from starting.
                if (!storeActivity.hasPurchased() && !storeActivity.isPurchasing) {
                    // The product must exist in the merchandise store; otherwise nothing is
                    // purchased.
                    Merchandise merchandise2 = MerchandiseStore.findMerchandise("6.99_remove_ads");
                    if (merchandise2 != null) {
                        storeActivity.purchase(new PurchaseRequest("6.99_remove_ads", "inapp", merchandise2), null);
                    }
                    return;
                }
                return;
            case 12:
                PuzzleEventActivity puzzleEventActivity = (PuzzleEventActivity) this.target;
                Intrinsics.checkNotNullParameter(puzzleEventActivity, "this$0");
                // Mirrors the badge event handler but has no unlock gating: any tapped task with a
                // brief starts at once once the event id is known, and then the tap is logged.
                PuzzleEventTaskView puzzleEventTaskView = view instanceof PuzzleEventTaskView ? (PuzzleEventTaskView) view : null;
                if (!(puzzleEventTaskView == null)) {
                    PaintingTaskBrief taskBrief2 = puzzleEventTaskView.getTaskBrief();
                    if (taskBrief2 != null) {
                        PuzzleEventInfo puzzleEventInfo = puzzleEventActivity.eventInfo;
                        if (puzzleEventInfo != null) {
                            String puzzleEventId = puzzleEventInfo.getId();
                            if (puzzleEventId != null) {
                                puzzleEventActivity.startTask(taskBrief2);
                                Bundle bundle = BundleFactory.of("eventKey", puzzleEventId);
                                bundle.putString("cardName", taskBrief2.getId());
                                Analytics.Companion.logEvent(bundle, "PuzzleEvent_Image_onClick");
                            }
                        }
                    }
                }
                return;
            case 13:
                ScratchcardEventActivity scratchcardEventActivity = (ScratchcardEventActivity) this.target;
                Intrinsics.checkNotNullParameter(scratchcardEventActivity, "this$0");
                View congratulationView = scratchcardEventActivity.vCongratulation;
                if (congratulationView != null) {
                    // 8 is View.GONE. The congratulation overlay is removed from layout before the
                    // soft keyboard is closed.
                    congratulationView.setVisibility(8);
                    // The keyboard is hidden using the window token of the congratulation input
                    // field; if the input method service is unavailable, only the overlay is
                    // hidden.
                    InputMethodManager inputMethodManager = (InputMethodManager) scratchcardEventActivity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        View inputView = scratchcardEventActivity.etCongratulationInput;
                        if (inputView != null) {
                            inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("etCongratulationInput");
                            throw null;
                        }
                    }
                    return;
                } else {
                    // Reached when vCongratulation was never set, which ends the click with an
                    // uninitialized-property exception instead of silently doing nothing.
                    Intrinsics.throwUninitializedPropertyAccessException("vCongratulation");
                    throw null;
                }
            case 15:
                ActionDialog actionDialog = (ActionDialog) this.target;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                // The optional listener runs before the dialog is dismissed.
                // dismissAllowingStateLoss also works after the host's state has been saved, where
                // a plain dismiss would throw.
                DialogActionListener dialogActionListener = actionDialog.listener;
                if (dialogActionListener != null) {
                    dialogActionListener.onAction();
                }
                actionDialog.dismissAllowingStateLoss();
                return;
            case 16:
                CardEventUnlockDialog cardEventUnlockDialog = (CardEventUnlockDialog) this.target;
                Intrinsics.checkNotNullParameter(cardEventUnlockDialog, "this$0");
                // Dismissing comes first; the close tap is then logged with button=close under the
                // dialog's show event name.
                cardEventUnlockDialog.dismissAllowingStateLoss();
                Bundle closeBundle = BundleFactory.of("button", "close");
                Analytics.Companion.logEvent(closeBundle, "CardEvent_UnlockDialog_show");
                return;
            case 17:
                ChristmasStoreDialog hintStoreDialog = (ChristmasStoreDialog) this.target;
                Intrinsics.checkNotNullParameter(hintStoreDialog, "this$0");
                // Three checks must all pass before buying: no purchase pending, the product is
                // found, and it is marked purchasable.
                Merchandise merchandise3 = MerchandiseStore.findMerchandise("1.99usd_12hints");
                if (!hintStoreDialog.isPendingPurchase && merchandise3 != null) {
                    if (!merchandise3.purchasable) {
                        return;
                    }
                    hintStoreDialog.purchase(new PurchaseRequest("1.99usd_12hints", "inapp", merchandise3));
                    return;
                }
                return;
            case 18:
                PromptDialog promptDialog = (PromptDialog) this.target;
                Intrinsics.checkNotNullParameter(promptDialog, "this$0");
                // Same pattern as the other confirm dialogs: notify the optional listener, then
                // dismiss while allowing state loss.
                PromptDialog.Listener promptListener = promptDialog.listener;
                if (promptListener != null) {
                    promptListener.onAccept();
                }
                promptDialog.dismissAllowingStateLoss();
                return;
            case 19:
                InfoDialog infoDialog = (InfoDialog) this.target;
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                infoDialog.dismissAllowingStateLoss();
                return;
            case 20:
                CancelableDialog cancelableDialog = (CancelableDialog) this.target;
                Intrinsics.checkNotNullParameter(cancelableDialog, "this$0");
                // Cancel is reported to the optional listener before the dialog goes away.
                CancelableDialog.Listener cancelListener = cancelableDialog.listener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                cancelableDialog.dismissAllowingStateLoss();
                return;
            case 21:
                EasterFragment easterEventFragment = (EasterFragment) this.target;
                Intrinsics.checkNotNullParameter(easterEventFragment, "this$0");
                EasterTaskView easterTaskView2 = view instanceof EasterTaskView ? (EasterTaskView) view : null;
                if (easterTaskView2 != null) {
                    easterTaskView = easterTaskView2;
                }
                if (easterTaskView != null) {
                    PaintingTaskBrief taskBrief3 = easterTaskView.getTaskBrief();
                    // Locked tiles and tiles without a brief ignore the tap, and the task status
                    // then picks the action.
                    if (taskBrief3 != null && !easterTaskView.getLocked()) {
                        switch (taskBrief3.getExecuteStatus()) {
                            case None: {
                                // A detached fragment has no activity to launch from, so the tap
                                // is dropped.
                                FragmentActivity activity = easterEventFragment.getActivity();
                                if (activity == null) {
                                    break;
                                }
                                String taskId = taskBrief3.getId();
                                // A task already being processed is only logged, which prevents a
                                // second painting screen for it.
                                if (easterEventFragment.processingTaskIds.contains(taskId)) {
                                    LogHelper.logJoined("Task ", taskId, " is in processing.", EasterFragment.TAG);
                                    break;
                                }
                                // Missing gif preview and designer name become empty strings; the
                                // preview is flagged by whether the task type equals 1, and it is
                                // stored before the painting screen starts.
                                String gifPreview = taskBrief3.getGifPreview();
                                if (gifPreview == null) {
                                    gifPreview = "";
                                }
                                String artPreview = taskBrief3.getPreview(false, false);
                                String designerName = taskBrief3.getDesignerName();
                                PaintingApplication.ShareDialogLauncher.setPreview(gifPreview, artPreview, designerName == null ? "" : designerName, taskBrief3.getTaskType() == 1, null, 48);
                                // Launches the painting screen for this task with source "easter"
                                // through the ad-click-checked helper below.
                                startActivityWithAdClickCheck(activity,
                                        PaintingTaskActivity.IntentFactory.createIntent(activity, taskId, "easter", null, null, null, null, null, null, 1016));
                                break;
                            }
                            // Processing and Done tasks both open the detail view and start
                            // nothing.
                            case Processing:
                                easterEventFragment.showTaskDetail(taskBrief3);
                                break;
                            case Done:
                                easterEventFragment.showTaskDetail(taskBrief3);
                                break;
                            default:
                                break;
                        }
                    }
                }
                return;
            case 22:
                EventFragment eventFragment = (EventFragment) this.target;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                // getChildFragmentManager throws IllegalStateException on a fragment that is not
                // attached, so the history dialog is shown only while the fragment is added.
                if (eventFragment.isAdded()) {
                    BaseDialogFragment historyDialog = CardEventHistoryDialog.Factory.newInstance(false);
                    FragmentManager childFragmentManager = eventFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    historyDialog.show(childFragmentManager, "card_event_history");
                    return;
                }
                return;
            case 23:
                UnlockGuideDialog unlockGuideDialog = (UnlockGuideDialog) this.target;
                Intrinsics.checkNotNullParameter(unlockGuideDialog, "this$0");
                // The listener is called without a null check, so a guide dialog must always have
                // one set before it can be clicked.
                unlockGuideDialog.listener.onGo();
                unlockGuideDialog.dismissAllowingStateLoss();
                Bundle goBundle = BundleFactory.of("Button", "go");
                Analytics.Companion.logEvent(goBundle, "Event_Unlockedguide_onClick");
                return;
            case 24:
                NoticeDialog noticeDialog = (NoticeDialog) this.target;
                Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
                // The optional listener confirms first; then the dialog is dismissed.
                NoticeDialog.Listener noticeListener = noticeDialog.listener;
                if (noticeListener != null) {
                    noticeListener.onConfirm();
                }
                noticeDialog.dismissAllowingStateLoss();
                return;
            case 25:
                DoubleRewardDialog doubleRewardDialog = (DoubleRewardDialog) this.target;
                Intrinsics.checkNotNullParameter(doubleRewardDialog, "this$0");
                // With no host activity, no ad is shown, but the "double" action is still reported
                // below.
                FragmentActivity activity2 = doubleRewardDialog.getActivity();
                if (activity2 != null) {
                    View view7 = doubleRewardDialog.loadingView;
                    if (view7 != null) {
                        // The loading view stays visible while the rewarded ad shows;
                        // DoubleRewardCallback gets the dialog and activity so it can act on the
                        // result.
                        view7.setVisibility(0);
                        doubleRewardDialog.rewardAdLoader.showRewardAd(activity2, new DoubleRewardCallback(doubleRewardDialog, activity2));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                }
                doubleRewardDialog.reportAction("double");
                return;
            case 26:
                JourneyTaskListFragment journeyTaskListFragment = (JourneyTaskListFragment) this.target;
                Intrinsics.checkNotNullParameter(journeyTaskListFragment, "this$0");
                // Closes the task list dialog without notifying anything else.
                journeyTaskListFragment.dismissAllowingStateLoss();
                return;
            case 27:
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.target;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                // Scrolls to the top first, so the scroll already happens even when the pager is
                // uninitialized and the code below throws.
                myWorksFragment.scrollToTop();
                ViewPager viewPager = myWorksFragment.pager;
                if (viewPager != null) {
                    // Maps the visible page to the label that gets logged: 0 gives "in progress",
                    // 1 gives "achieve", and any other index, for example 2, gives "collect".
                    int currentItem = viewPager.getCurrentItem();
                    String page = "collect";
                    if (currentItem != 0) {
                        if (currentItem != 1) {
                            page = "collect";
                        } else {
                            page = "achieve";
                        }
                    } else {
                        page = "in progress";
                    }
                    Bundle pageBundle = BundleFactory.of("page", page);
                    Analytics.Companion.logEvent(pageBundle, "ScrollToTop_Button_onClick");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            case 28:
                // Here the target is the hosting activity itself, not a screen instance, which is
                // why the null check names parentActivity.
                FragmentActivity parentActivity = (FragmentActivity) this.target;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                // Opens settings for a result with request code 113, so the result comes back to
                // this activity's result handling, and then logs the tap.
                startActivityForResultWithAdClickCheck(parentActivity,
                        new Intent(parentActivity, SettingsActivity.class), 113);
                Analytics.Companion.logSimpleEvent("Tab_MyWorks_Settings_onClick");
                return;
            // Any selector without its own case, including 14 and anything outside 0 to 28, lands
            // here and treats target as a LocalTaskListFragment to reload.
            default:
                LocalTaskListFragment localTaskListFragment = (LocalTaskListFragment) this.target;
                Intrinsics.checkNotNullParameter(localTaskListFragment, "this$0");
                localTaskListFragment.reload();
                return;
        }
    }

    /**
     * Starts an activity for a result after SafeDK's ad-click check; a null intent is ignored.
     */
    public static void startActivityForResultWithAdClickCheck(ComponentActivity activity,
            Intent intent, int requestCode) {
        // The call is logged before the null check, so an attempt with a null intent still leaves
        // a log line.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // The ad-click check runs before the launch, so every intent started through here is seen
        // by BrandSafetyUtils first.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts an activity after SafeDK's ad-click check; a null intent is ignored.
     */
    public static void startActivityWithAdClickCheck(Context context, Intent intent) {
        // Same order as the for-result helper: log the attempt, drop a null intent, run the
        // ad-click check, then start the activity on the given context.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
