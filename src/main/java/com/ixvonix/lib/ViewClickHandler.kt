/*
 * Routes a single View click to one of many handlers, chosen by the integer what fixed at
 * construction, with target cast to the type that handler expects. A mismatched what and target
 * pair is not caught when the listener is built; it fails with ClassCastException on the first
 * click. Most branches call a listener or method on the target, dismiss a dialog, and log an
 * analytics event through EventTracker with a Bundle of parameters. Any what value not matched
 * explicitly, including negative ones, falls into the final branch.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.paint.by.numbers.coloring.book.R
import com.norsalix.art.activity.fragment.ActionDialog
import com.norsalix.art.activity.fragment.ConfirmResultDialog
import com.norsalix.art.activity.fragment.CropConfirmDialog
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.activity.fragment.JigsawInstallGuideDialog
import com.norsalix.art.activity.fragment.LogoutDialog
import com.norsalix.art.activity.fragment.NoticeDialog
import com.norsalix.art.activity.fragment.PaintingTaskLoadDialog
import com.norsalix.art.activity.fragment.PrincessEventGuideDialog
import com.norsalix.art.activity.fragment.PromotionStoreDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.SwimRewardDialog
import com.norsalix.art.activity.fragment.TaskListPresenter
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment
import com.norsalix.art.activity.fragment.UnlockDialogFragment
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.view.ConstellationsStarView
import com.norsalix.art.view.LibraryDoubleHintsView
import com.norsalix.art.view.MultipleTextViewGroup

import io.bidmachine.media3.ui.PlayerControlView

import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.views.PNAPIContentInfoView

/**
 * Click listener shared by several screens; [what] selects the handler that runs for [target].
 */
class ViewClickHandler(@JvmField val target: Any, @JvmField val what: Int) : View.OnClickListener {

    /**
     * The branch is chosen only by what. The clicked view v is used only by case 21 and by cases
     * 23 onward.
     */
    override fun onClick(v: View) {
        when (what) {
            0 -> {
                // The event is logged before the dialog is dismissed.
                val z = target as JigsawInstallGuideDialog
                val bundle = Bundle().apply { putString("btn_text", "cancel") }
                EventTracker.logEvent(bundle, "JigsawInstall_GuideDialog_onClick")
                z.dismissAllowingStateLoss()
            }
            1 -> {
                val z = target as LogoutDialog
                // The dialog is dismissed before getFrom() is read, so the logged from value comes
                // from the already-dismissed dialog object.
                z.dismissAllowingStateLoss()
                val bundle = Bundle().apply {
                    putString("btn", "cancel")
                    putString("from", z.getFrom())
                }
                EventTracker.logEvent(bundle, "Logout_Window_onClick")
            }
            2 -> {
                (target as TaskListPresenter).scrollToTop()

                val bundle = Bundle().apply { putString("page", "module") }
                EventTracker.logEvent(bundle, "ScrollToTop_Button_onClick")
            }
            3 -> {
                (target as PaintingTaskLoadDialog).listener?.onCancel()

                val bundle = Bundle().apply { putString("btn_text", "cancel") }
                EventTracker.logEvent(bundle, "PaintingTaskActivity_LoadWindow_onClick")
            }
            4 -> {
                val z = target as PrincessEventGuideDialog
                z.listener?.onGoClick()
                z.dismissAllowingStateLoss()

                val bundle = Bundle().apply { putString("button", "go") }
                EventTracker.logEvent(bundle, "PrincessEvent_GuideDialog_onClick")
            }
            5 -> {
                // This smart-cast lets the rest of the branch use target as PromotionStoreDialog
                // without further casts.
                target as PromotionStoreDialog

                val productId = "1.99usd_300diamonds"
                val merchandise = MerchandiseStore.getMerchandise(productId)

                // Until billing is observed the click does nothing, not even logging.
                if (target.billingObserved) {
                    // A missing or unpurchasable merchandise entry skips the purchase, but the
                    // click is still logged while billing is observed.
                    if (merchandise != null && merchandise.purchasable) {
                        target.handlePurchase(PurchaseRequest(productId, "inapp", merchandise))
                    }

                    // The event name is built from the dialog's own prefix, so one handler serves
                    // whichever screen set eventPrefix.
                    val eventName = "${target.eventPrefix}_onClick"
                    val bundle = Bundle().apply { putString("btn", "1.99") }
                    EventTracker.logEvent(bundle, eventName)
                }
            }
            6 -> (target as NoticeDialog).dismissAllowingStateLoss()
            7 -> {
                val z = target as ActionDialog
                z.listener?.onAction()
                z.dismissAllowingStateLoss()
            }
            8 -> {
                target as RewardLoadingDialog

                // The comparison with true treats both a null listener and an unloaded ad as "do
                // nothing", so the dialog stays open.
                if (target.listener?.isAdLoaded() == true) {
                    target.listener?.onLoadingFinished()

                    // Dismissal is attempted only while the fragment is still added to its host.
                    if (target.isAdded) {
                        target.dismissAllowingStateLoss()
                    }
                }
            }
            9 -> {
                (target as UnlockDialogFragment).onVideoClick?.invoke()

                // The event is logged with an empty Bundle, even when onVideoClick is null.
                EventTracker.logEvent(Bundle(), "BikiniEvent_VideoDialog_onClick")
            }
            10 -> {
                val z = target as SwimRewardDialog
                z.dismissAllowingStateLoss()

                val bundle = Bundle().apply { putString("Button", "close") }
                // The close click is logged under an event name ending in _show.
                EventTracker.logEvent(bundle, "BikiniEvent_GetGiftDialog_show")
            }
            11 -> {
                target as TaskDetailDialog

                // The when has no else branch, so only the first matching case runs. For example,
                // if resources are not ready and the bar reads 35, neither case matches and the
                // click is ignored while a download appears to be underway.
                when {
                    ResourceChecker.isReady() -> target.onResourceReady()
                    target.downloadProgressBar.progress <= 0 -> target.startDownload()
                }
            }
            12 -> {
                target as UgcPreviewDialogFragment

                // With no attached activity, the whole branch is skipped, including the tracking
                // call.
                target.activity?.let { parentActivity ->
                    val progressText = target.progressText

                    // The action is picked by comparing the label's current text with localized
                    // strings, so the label text acts as the dialog's state.
                    when (progressText.text) {
                        target.getString(R.string.ugc_preview_download) -> {
                            // A missing key_id argument falls back to an empty key.
                            val key = target.arguments?.getString("key_id") ?: ""

                            val viewModel = ViewModelProvider(
                                    target,
                                    UgcDownloadViewModelFactory(
                                            parentActivity.application, key
                                    )
                            ).get(UgcDownloadViewModel::class.java)
                            target.downloadProgress = viewModel
                            // Download state is observed with the dialog as lifecycle owner and an
                            // IndexedObserver using index 10. A null LiveData from downloadState()
                            // leaves nothing observed.
                            viewModel.downloadState()?.observe(target, IndexedObserver(
                                    target,
                                    10
                            ))
                        }
                        target.getString(R.string.ugc_preview_play) -> {
                            target.listener?.onComplete()
                            target.dismissAllowingStateLoss()
                        }
                    }

                    // Tracking runs whatever the label text was, even when it matched neither
                    // string.
                    target.trackButtonClick("download&play")
                }
            }
            13 -> {
                target as GuidePagerDialog
                // From page 0, the first click smooth-scrolls to page 1 and a second click
                // finishes the guide.
                if (target.pager.currentItem == 1) {
                    target.onFinish()
                } else {
                    target.pager.setCurrentItem(1, true)
                }
            }
            14 -> (target as CropConfirmDialog).dismissAllowingStateLoss()
            15 -> {
                val z = target as ConfirmResultDialog
                z.listener?.onConfirm(z.resultData, z.resultText)
                // Unlike most branches, this one uses dismiss() rather than
                // dismissAllowingStateLoss().
                z.dismiss()
            }
            16 -> {
                target as ActionBinder
                target.callback.onClick()
            }
            17 -> {
                val z = target as BadgeTaskView
                z.listener?.onTaskClick()
            }
            18 -> {
                target as ConstellationsStarView

                // A redemption costs 400 stars
                if (!ConstellationInfo.getConstellationInfo().isAllRedeemed()) {
                    // Stars are checked before they are consumed, so a count below the cost leads
                    // to onStarCancel and nothing is deducted.
                    if (ConstellationInfo.getConstellationInfo().hasEnoughStar(400)) {
                        ConstellationInfo.getConstellationInfo().consumeStar(400)
                        target.listener?.onStarConfirm()
                        // The view is refreshed after consumption so the displayed count matches
                        // the reduced total.
                        target.refreshStars()
                    } else {
                        target.listener?.onStarCancel()
                    }
                }
            }
            19 -> (target as ContentAdapter.ItemHolder).listener?.onSelected()
            20 -> {
                target as LibraryDoubleHintsView
                target.onHintClick()
            }
            // The clicked view's tag must be a String; any other tag type, or a null tag, makes
            // this cast throw.
            21 -> (target as MultipleTextViewGroup).itemClickListener?.onItemClick(v.tag as String)
            22 -> {
                (target as HalloweenListAdapter.IapHeaderHolder).onPurchaseClick()

                EventTracker.logEvent("HalloweenList_IAPButton_onClick")
            }
            // Cases 23 to 25 and the else branch hand both the target and the clicked view to
            // static helpers of the cast type.
            23 -> PlayerControlView.b.f(target as PlayerControlView.b, v)
            24 -> io.bidmachine.rendering.internal.controller.e.b(
                    target as io.bidmachine.rendering.internal.adform.a, v)
            25 -> MRAIDView.b(target as MRAIDView, v)
            else -> PNAPIContentInfoView.b(target as PNAPIContentInfoView, v)
        }
    }
}
