/*
 * Routes a view click to one of twenty handlers chosen by the integer type fixed at construction,
 * casting the stored target to whatever that handler expects. Handlers either call the target's
 * own method or listener, or pass the click to an SDK view's static handler, and several then log
 * an analytics event through the shared Analytics tracker. The caller must pair each type with a
 * target of the matching class; a mismatch shows up only as a ClassCastException on the first
 * click.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.activity.fragment.GalleryFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.norsalix.art.activity.fragment.GuideDialogFragment;
import com.norsalix.art.activity.fragment.PrivacyPolicyFragment;
import com.norsalix.art.activity.fragment.RemoveWatermarkConfirmDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.view.EasterCheckInDayView;
import com.norsalix.art.view.badge.BadgeView;
import com.norsalix.art.view.callback.CallbackHolder;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;

import io.bidmachine.media3.ui.PlayerControlView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.views.cta.HyBidCTAView;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;
import kotlin.jvm.internal.Intrinsics;

/* Shared click listener; the type picks which target's click handling runs. */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Receiver of the click, typed as Object so one listener class can serve unrelated views,
     * fragments and callbacks; its real class depends on type.
     */
    public final Object target;

    /**
     * Selects the handler in onClick; 0 to 18 map to specific handlers and any other value,
     * negatives included, falls through to the VAST handler.
     */
    public final int type;

    /**
     * Stores both values without validation, so a wrong pairing is not caught here.
     */
    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Every branch returns right after its handler, so exactly one handler runs per click.
        switch (type) {
            case 0:
                onScrollToTopClick(view);
                return;
            case 1:
                onPrivacyPolicyOkClick(view);
                return;
            case 2:
                onRemoveWatermarkDismissClick(view);
                return;
            case 3:
                onDiamondClick(view);
                return;
            case 4:
                onGalleryButtonClick(view);
                return;
            case 5:
                onGuideCloseClick(view);
                return;
            case 6:
                onBadgeClick(view);
                return;
            case 7:
                onViewOtherBadgeTaskClick(view);
                return;
            case 8:
                onGachaColorClick(view);
                return;
            case 9:
                onEasterDayClick(view);
                return;
            case 10:
                onControllerClick(view);
                return;
            case 11:
                onNoAdsBannerClick(view);
                return;
            case 12:
                onBannerToggleClick(view);
                return;
            case 13:
                onCallbackClick(view);
                return;
            case 14:
                onClickCallbackClick(view);
                return;
            case 15:
                onSmaatoClick(view);
                return;
            case 16:
                onPlayerControlClick(view);
                return;
            case 17:
                onContentInfoClick(view);
                return;
            case 18:
                onHyBidCtaClick(view);
                return;
            default:
                onVastClick(view);
                return;
        }
    }

    private void onGachaColorClick(View view) {
        ConstellationsRewardTaskAnimationView animationView = (ConstellationsRewardTaskAnimationView) this.target;
        int i = ConstellationsRewardTaskAnimationView.$r8$clinit;
        // The cast lets a null target through, and this check turns it into a NullPointerException
        // before any field is read; most handlers below follow the same pattern.
        Intrinsics.checkNotNullParameter(animationView, "this$0");
        Function0<Unit> listener = animationView.listener;
        // The listener runs before logging, so the event is logged whether or not a listener is
        // set.
        if (listener != null) {
            listener.invoke();
        }
        Context context = Analytics.appContext;
        Bundle bundle = BundleFactory.create("button", "color");
        PaintingTaskBrief task = animationView.taskBrief;
        String id;
        // Falls back to an empty card name when there is no task or it has no id, so the bundle
        // always has a cardName entry.
        if (task == null || (id = task.getId()) == null) {
            id = "";
        }
        bundle.putString("cardName", id);
        Unit unit = Unit.INSTANCE;
        Analytics.tracker.logEvent(bundle, "GachaEvent_GetImageDialog_onClick");
    }

    private void onEasterDayClick(View view) {
        EasterCheckInDayView this$0 = (EasterCheckInDayView) this.target;
        int i = EasterCheckInDayView.$r8$clinit;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only states 0 and 2 report a check-in, with the flag false and true respectively; state
        // 1 and any other state ignore the click.
        switch (this$0.state) {
            case 0:
                EasterCheckInDayView.Listener dayListener = this$0.listener;
                if (dayListener != null) {
                    dayListener.onCheckIn(this$0, false);
                    return;
                }
                return;
            case 1:
                break;
            case 2:
                EasterCheckInDayView.Listener dayListener2 = this$0.listener;
                if (dayListener2 != null) {
                    dayListener2.onCheckIn(this$0, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void onControllerClick(View view) {
        ViewController this$0 = (ViewController) this.target;
        int i = ViewController.$r8$clinit;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ControllerEvents.ControllerListener controllerListener = this$0.listener;
        if (controllerListener != null) {
            controllerListener.onAction();
        }
    }

    private void onNoAdsBannerClick(View view) {
        View.OnClickListener clickListener = (View.OnClickListener) this.target;
        int i = NoAdsBanner.ClickConfig.$r8$clinit;
        Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
        // The wrapped listener handles the click first; the noads event is logged afterwards.
        clickListener.onClick(view);
        Context context = Analytics.appContext;
        Bundle bundle = BundleFactory.create("type", "noads");
        Unit unit = Unit.INSTANCE;
        Analytics.tracker.logEvent(bundle, "Gallery_Banner_onClick");
    }

    private void onBannerToggleClick(View view) {
        BannerAdapter.BannerAnimator animator = (BannerAdapter.BannerAnimator) this.target;
        int i = BannerAdapter.BannerAnimator.$r8$clinit;
        Intrinsics.checkNotNullParameter(animator, "this$0");
        // Acts as a toggle on the overlay: 0 is View.VISIBLE and 8 is View.GONE, so a visible
        // overlay is hidden and its animation cancelled.
        if (animator.overlayView.getVisibility() == 0) {
            animator.overlayView.setVisibility(8);
            animator.animation.cancel();
            return;
        }
        animator.overlayView.setVisibility(0);
        // Removing any pending hide before posting a new one keeps a single timer, so the overlay
        // hides 3000 ms after the most recent show rather than after an earlier one.
        animator.handler.removeCallbacks(animator.hideRunnable);
        animator.handler.postDelayed(animator.hideRunnable, 3000L);
        animator.animation.start();
    }

    private void onCallbackClick(View view) {
        Function0 callback = (Function0) this.target;
        int i = CallbackHolder.$r8$clinit;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke();
    }

    private void onClickCallbackClick(View view) {
        ClickEvents.ClickCallback clickCallback = (ClickEvents.ClickCallback) this.target;
        int i = ClickEvents.ClickTracker.$r8$clinit;
        // Unlike the other handlers, a null target is tolerated here and the click is silently
        // dropped.
        if (clickCallback != null) {
            clickCallback.onClicked();
        }
    }

    private void onSmaatoClick(View view) {
        // Handlers 15 to 19 delegate entirely to the SDK view's static click handler, passing the
        // target and the clicked view.
        SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate) this.target, view);
    }

    private void onPlayerControlClick(View view) {
        PlayerControlView.a((PlayerControlView) this.target, view);
    }

    private void onContentInfoClick(View view) {
        PNAPIContentInfoView.a((PNAPIContentInfoView) this.target, view);
    }

    private void onHyBidCtaClick(View view) {
        HyBidCTAView.a((HyBidCTAView) this.target, view);
    }

    private void onVastClick(View view) {
        ViewControllerVast.a((ViewControllerVast) this.target, view);
    }

    private void onScrollToTopClick(View view) {
        GalleryFragment this$0 = (GalleryFragment) this.target;
        String str = GalleryFragment.TAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.scrollToTop();
        Context context = Analytics.appContext;
        Bundle bundle = BundleFactory.create("page", "gallery");
        Unit unit = Unit.INSTANCE;
        Analytics.tracker.logEvent(bundle, "ScrollToTop_Button_onClick");
    }

    private void onPrivacyPolicyOkClick(View view) {
        PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) this.target;
        int i = PrivacyPolicyFragment.$r8$clinit;
        Intrinsics.checkNotNullParameter(privacyPolicyFragment, "this$0");
        // Dismisses before logging; allowing state loss lets the dismiss run even after the host
        // has saved its instance state.
        privacyPolicyFragment.dismissAllowingStateLoss();
        Context context = Analytics.appContext;
        Analytics.tracker.logAction("PrivacyPolicy_Window_OK_onClick");
    }

    private void onRemoveWatermarkDismissClick(View view) {
        RemoveWatermarkConfirmDialog removeWatermarkConfirmDialog = (RemoveWatermarkConfirmDialog) this.target;
        int i = RemoveWatermarkConfirmDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(removeWatermarkConfirmDialog, "this$0");
        removeWatermarkConfirmDialog.dismissAllowingStateLoss();
    }

    private void onDiamondClick(View view) {
        RewardLoadingDialog this$0 = (RewardLoadingDialog) this.target;
        String str = RewardLoadingDialog.Companion.getTAG();
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DiamondViewModel diamondViewModel = this$0.iabViewModel;
        // Accessing the view model before it has been set throws, so this dialog must be fully
        // initialised before the button can be clicked.
        if (diamondViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        } else if (diamondViewModel.tryConsume(DiamondType.DEFAULT)) {
            this$0.reportClick("diamond_true");
            this$0.getAnimator().start();
        } else {
            // On failure the dialog reports the failed attempt, shows a long toast only while
            // attached to an activity, notifies the listener if present, then closes itself.
            this$0.reportClick("diamond_false");
            FragmentActivity it = this$0.getActivity();
            if (it != null) {
                int i = ToastHelper.$r8$clinit;
                ToastHelper.instance.makeText(it, R.string.toast_message_insufficient_diamonds, 1).show();
            }
            RewardLoadingDialog.RewardLoadingListener rewardListener = this$0.getListener();
            if (rewardListener != null) {
                rewardListener.onInsufficientDiamonds();
            }
            this$0.dismissAllowingStateLoss();
        }
    }

    private void onGalleryButtonClick(View view) {
        TaskDetailDialog this$0 = (TaskDetailDialog) this.target;
        String str = TaskDetailDialog.TAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onButtonClick();
    }

    private void onGuideCloseClick(View view) {
        GuideDialogFragment guideDialogFragment = (GuideDialogFragment) this.target;
        int i = GuideDialogFragment.$r8$clinit;
        Intrinsics.checkNotNullParameter(guideDialogFragment, "this$0");
        Context context = Analytics.appContext;
        Bundle bundle = BundleFactory.create("Button", "close");
        Unit unit = Unit.INSTANCE;
        // Logs the close event before dismissing, so the event is recorded even though the dialog
        // goes away.
        Analytics.tracker.logEvent(bundle, "Widget_GuideDialog_onClick");
        guideDialogFragment.dismiss();
    }

    private void onBadgeClick(View view) {
        BadgeView this$0 = (BadgeView) this.target;
        int i = BadgeView.$r8$clinit;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BadgeView.BadgeListener badgeListener = this$0.listener;
        if (badgeListener != null) {
            badgeListener.onBadgeClick();
        }
    }

    private void onViewOtherBadgeTaskClick(View view) {
        BadgeTaskView badgeTaskView = (BadgeTaskView) this.target;
        int i = BadgeTaskView.$r8$clinit;
        Intrinsics.checkNotNullParameter(badgeTaskView, "this$0");
        Context context = Analytics.appContext;
        // The action is logged before the listener check, so it is recorded even when no listener
        // is attached.
        Analytics.tracker.logAction("ViewOtherBadgeTask_onClick");
        BadgeTaskAdapter.BadgeTaskListener badgeTaskListener = badgeTaskView.listener;
        if (badgeTaskListener != null) {
            badgeTaskListener.onViewOtherBadgeTask();
        }
    }
}
