/*
 * Routes a view click to one of many actions, chosen by an integer kind fixed at construction,
 * casting the stored target to the type that kind expects. Most kinds dismiss a dialog, log an
 * analytics event through EventReporter, or forward the click to an optional listener held by the
 * target. A few show a dialog or a rewarded ad, refresh a list, or update a persisted preference
 * set. Nothing checks that kind and target type match, so a mismatched pair throws
 * ClassCastException on the first click.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.DialogLauncher;
import com.norsalix.art.activity.fragment.DailyFragment;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.FuriousRacingEventFragment;
import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.activity.fragment.InfoDialog;
import com.norsalix.art.activity.fragment.NoticeDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PlaceholderFragment;
import com.norsalix.art.activity.fragment.PrincessEventVideoDialog;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.PromptDialog;
import com.norsalix.art.activity.fragment.ShareGreetDialog;
import com.norsalix.art.activity.fragment.SwipeRefreshFragment;
import com.norsalix.art.activity.fragment.TaskListHostFragment;
import com.norsalix.art.activity.fragment.ThemeEventHistoryDialog;
import com.norsalix.art.view.GuidePopup;
import com.norsalix.art.view.JourneyStage;
import com.norsalix.art.view.JourneyStageItemPopView;
import com.norsalix.art.view.JourneyStageItemView;
import com.norsalix.art.view.JourneyStageView;
import com.norsalix.art.view.ListPopup;
import com.norsalix.art.view.SubscribeDesignerButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vungle.ads.NativeAd;

import io.bidmachine.media3.ui.PlayerControlView;

import java.util.HashSet;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Receiver of the action; its runtime type must be the one the chosen kind casts to.
     */
    public final Object target;
    // Selects which click action runs for the target
    public final int kind;

    public ClickHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Scrolls the daily list back to the top and logs the tap with page set to daily.
            case 0: {
                final DailyFragment fragment = (DailyFragment) this.target;
                fragment.scrollToTop();
                final Bundle bundle = BundleFactory.create("page", "daily");
                EventReporter.Companion.logEventWithParams(bundle, "ScrollToTop_Button_onClick");
                return;
            }
            case 1: {
                final EasterFragment fragment = (EasterFragment) this.target;
                fragment.redeemReward("redeem_wallpaper");
                return;
            }
            case 2: {
                final Fragment fragment = (EventFragment) this.target;
                // The dialog is shown in the fragment's child fragment manager, so it belongs to
                // that fragment rather than to the activity.
                final BaseDialogFragment dialog = ThemeEventHistoryDialog.Companion.newInstance(true);
                final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                dialog.show(childFragmentManager, "theme_event_history");
                return;
            }
            case 3: {
                // Cancel button of the exit confirmation: the event is logged before dismissing.
                final BaseDialogFragment dialog = (ExitDetailConfirmDialog) this.target;
                final Bundle bundle = BundleFactory.create("btn_text", "cancel");
                EventReporter.Companion.logEventWithParams(bundle, "PaintingTaskActivity_ExitWindow_onClick");
                // dismissAllowingStateLoss avoids an exception if the host state has already been
                // saved.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                // Closes the racing event dialog without logging anything.
                final BaseDialogFragment dialog = (FuriousRacingEventFragment) this.target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 5: {
                final BaseDialogFragment dialog = (PlaceholderFragment) this.target;
                // Close button of the share dialog: logs button set to close, then dismisses.
                final Bundle bundle = BundleFactory.create("button", "close");
                EventReporter.Companion.logEventWithParams(bundle, "TaskFinishedActivity_ShareDialog_onClick");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 6: {
                final HighlightImageDialog highlightImageDialog = (HighlightImageDialog) this.target;
                // Swaps the long-press hint for the main container.
                final View longPressHint = highlightImageDialog.clLongPressHint;
                longPressHint.setVisibility(View.GONE);
                final View container = highlightImageDialog.clContainer;
                container.setVisibility(View.VISIBLE);
                return;
            }
            case 7: {
                final BaseDialogFragment dialog = (InfoDialog) this.target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 8: {
                final TaskListHostFragment fragment = (TaskListHostFragment) this.target;
                // Simulates a click on the fragment's action view; when that view is not set the
                // click does nothing.
                final View actionView = fragment.actionView;
                if (actionView != null) {
                    actionView.performClick();
                }
                return;
            }
            case 9: {
                final PaintingTaskListFragment paintingTaskListFragment = (PaintingTaskListFragment) this.target;
                paintingTaskListFragment.onActionButtonClick();
                return;
            }
            case 10: {
                final PrincessEventVideoDialog dialog = (PrincessEventVideoDialog) this.target;
                final FragmentActivity activity = dialog.getActivity();
                // The ad is only shown while the dialog is still attached to an activity, with the
                // loading view made visible first; the go event is logged in both cases.
                if (activity != null) {
                    final View loadingView = dialog.loadingView;
                    loadingView.setVisibility(View.VISIBLE);
                    dialog.rewardedAd.showAd(activity, new VideoAdCallback(dialog, activity));
                }
                final Bundle bundle = BundleFactory.create("button", "go");
                EventReporter.Companion.logEventWithParams(bundle, "PrincessEvent_VideoDialog_onClick");
                return;
            }
            case 11: {
                final PromotionStoreDialog promotionStoreDialog = (PromotionStoreDialog) this.target;
                // The event name is built from the store type, e.g. a store type of diamond logs
                // diamond_onClick with btn set to cancel.
                final String eventName = promotionStoreDialog.storeType + "_onClick";
                final Bundle bundle = BundleFactory.create("btn", "cancel");
                EventReporter.Companion.logEventWithParams(bundle, eventName);
                promotionStoreDialog.dismissAllowingStateLoss();
                return;
            }
            case 12: {
                final FragmentActivity parentActivity = (FragmentActivity) this.target;
                // The store dialog opens only when IAB diamonds are enabled for the activity; the
                // ranking click is logged in both cases.
                if (PromotionStoreDialog.Companion.isIabDiamondEnabled(parentActivity)) {
                    final FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                    DialogLauncher.showStoreDialog(supportFragmentManager, "parentActivity.supportFragmentManager", "library",
                            supportFragmentManager, "promotion_store_dialog");
                }
                EventReporter.Companion.logEvent("Ranking_DiamondStore_onClick");
                return;
            }
            case 13: {
                final BaseDialogFragment dialog = (NoticeDialog) this.target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 14: {
                final BaseDialogFragment dialog = (ShareGreetDialog) this.target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 15: {
                final SwipeRefreshFragment fragment = (SwipeRefreshFragment) this.target;
                final SmartRefreshLayout layout = fragment.swipeLayout;
                // Starts a refresh on the pull-to-refresh layout as if the user had pulled it.
                layout.autoRefresh();
                return;
            }
            case 16: {
                final BaseDialogFragment dialog = (PromptDialog) this.target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 17: {
                final ListPopup.ItemHolder holder = (ListPopup.ItemHolder) this.target;
                final ListPopup.ItemHolder.Listener listener = holder.listener;
                // The listener is optional, so a click with none attached is ignored.
                if (listener != null) {
                    listener.onItemClick();
                }
                return;
            }
            case 18: {
                final BadgeTaskView badgeTaskView = (BadgeTaskView) this.target;
                final BadgeTaskAdapter.BadgeTaskListener taskListener = badgeTaskView.listener;
                if (taskListener != null) {
                    taskListener.onTaskClick();
                }
                return;
            }
            case 19: {
                // The target must be a CardPanel, though only its BasePanel listener is used.
                final BasePanel panel = (CardPanel) this.target;
                final BasePanel.PanelListener panelListener = panel.panelListener;
                if (panelListener != null) {
                    panelListener.onPanelClick();
                }
                return;
            }
            case 20: {
                final JourneyStageView stageView = (JourneyStageView) this.target;
                final JourneyStageItemView itemView;
                // The clicked view may not be a stage item; then nothing changes.
                if (view instanceof JourneyStageItemView) {
                    itemView = (JourneyStageItemView) view;
                } else {
                    itemView = null;
                }
                if (itemView != null) {
                    final JourneyStage journeyStageInfo = itemView.getJourneyStageInfo();
                    // Shows only the pop view whose 1-based position equals the tapped stage, e.g.
                    // stage 2 makes the second pop view visible and hides the rest, and the theme
                    // click is logged for that matched view.
                    if (journeyStageInfo != null) {
                        int index = 0;
                        for (Object item : stageView.popViews) {
                            // index starts at 0, so stage is the 1-based position of the current
                            // pop view.
                            final int stage = index + 1;
                            final View popView = (JourneyStageItemPopView) item;
                            int visibility;
                            if (journeyStageInfo.stage == stage) {
                                final Bundle bundle = new Bundle();
                                bundle.putString("themeName", journeyStageInfo.themeName);
                                EventReporter.Companion.logEventWithParams(bundle, "HalloweenJourney_Theme_onClick");
                                visibility = View.VISIBLE;
                            } else {
                                visibility = View.GONE;
                            }
                            popView.setVisibility(visibility);
                            index = stage;
                        }
                    }
                    // The hint is hidden for every stage item click, even one without stage info.
                    itemView.hintView.setVisibility(View.GONE);
                }
                return;
            }
            case 21: {
                final OptionViewHolder holder = (OptionViewHolder) this.target;
                final OptionAdapter.Listener listener = holder.listener;
                if (listener != null) {
                    listener.onOptionClick();
                }
                return;
            }
            case 22: {
                // Here the target is the listener itself, and a null target is tolerated.
                final BannerView.BannerListener listener = (BannerView.BannerListener) this.target;
                if (listener != null) {
                    listener.onBannerClick();
                }
                return;
            }
            case 23: {
                final GuidePopup.Listener listener = (GuidePopup.Listener) this.target;
                if (listener != null) {
                    listener.onButtonClick();
                }
                return;
            }
            case 24: {
                final View.OnClickListener listener = (View.OnClickListener) this.target;
                // Passes the same clicked view straight on.
                listener.onClick(view);
                return;
            }
            case 25: {
                final SubscribeDesignerButton subscribeDesignerButton = (SubscribeDesignerButton) this.target;
                final String designerId = subscribeDesignerButton.designerId;
                // With a designer id, the id is added to the persisted set
                // prefSubscribeDesignerIdSet and a Firebase Messaging task is given a
                // DesignerSubscribeAction for that id as its completion listener; the button
                // redraws either way.
                if (designerId != null) {
                    final Context context = subscribeDesignerButton.getContext();
                    final HashSet idSet = PrefUtils.getStringSet(context, "prefSubscribeDesignerIdSet");
                    // The set is written back only when the id was new, so repeat clicks make no
                    // extra preference write.
                    if (!idSet.contains(subscribeDesignerButton.designerId)) {
                        idSet.add(designerId);
                        final Context context2 = subscribeDesignerButton.getContext();
                        PrefUtils.putStringSet(context2, "prefSubscribeDesignerIdSet", idSet);
                    }
                    final String currentId = subscribeDesignerButton.designerId;
                    if (currentId != null) {
                        final DesignerSubscribeAction action = new DesignerSubscribeAction(subscribeDesignerButton, currentId);
                        FirebaseMessaging instance;
                        // getInstance is called while holding the lock on the FirebaseMessaging
                        // class.
                        synchronized (FirebaseMessaging.class) {
                            instance = FirebaseMessaging.getInstance(FirebaseAppProvider.getDefaultApp());
                        }
                        instance.c().addOnCompleteListener(new OnCompleteListenerAdapter(action));
                    }
                }
                subscribeDesignerButton.updateView();
                // Runs on every click, with or without a designer id, so the listener hears of
                // disabled app notifications each time.
                if (!NotificationManagerCompat.from(subscribeDesignerButton.getContext()).areNotificationsEnabled()) {
                    final SubscribeDesignerButton.OnSubscribeListener listener = subscribeDesignerButton.listener;
                    if (listener != null) {
                        listener.onNotificationDisabled();
                    }
                }
                return;
            }
            // Kinds 26 to 28 hand the target and clicked view to static methods of ad and media
            // SDK classes.
            case 26:
                NativeAd.d((NativeAd) this.target, view);
                return;
            case 27:
                PlayerControlView.e.a((PlayerControlView.e) this.target, view);
                return;
            case 28:
                io.bidmachine.media3.ui.b.k((io.bidmachine.media3.ui.b) this.target, view);
                return;
            // Any kind not matched above, including negative values, treats the target as the
            // PubNative native ad model and reports the click to it.
            default:
                ((net.pubnative.lite.sdk.models.NativeAd) this.target).onNativeClick(view);
                return;
        }
    }
}
