/*
 * Runs one deferred action, chosen by an integer code, against a stored target object, so one
 * Runnable class can serve many call sites. The constructor captures the target and the code.
 * run() branches on the code, casts the target to the type that branch expects and does the work.
 * The work ranges from app UI steps, such as dismissing a dialog, fading a notice or animating a
 * coin count, to forwarding into static helpers of bundled ad and media libraries. Codes 0 to 7 go
 * through the nested if chain, 8 to 27 through the switch, and every other value falls to the
 * default branch.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.DelayedDismissDialog;
import com.norsalix.art.activity.fragment.GradientTitleFragment;
import com.norsalix.art.activity.fragment.JourneyTaskListFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.view.RewardNotifyView;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import io.bidmachine.media3.exoplayer.dash.DashMediaSource;
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch run() takes. It is fixed at construction, so a given instance performs
     * the same action every time it runs.
     */
    public final int id;
    /**
     * Receiver of the action. Each branch casts it to its own type, so pairing it with the wrong
     * code fails with ClassCastException when run() executes, not when the object is built.
     */
    public final Object target;

    /**
     * Arguments come target first and code second, the reverse of the field order.
     */
    public ActionRunnable(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams layoutParams;
        int i = this.id;
        // Stays null unless code 7 finds the button a second time; the null check before the
        // height write relies on this starting value.
        ViewGroup.LayoutParams layoutParams2 = null;
        // Each if peels off one code in order, 0 through 7, and the else of each is the branch for
        // that code. The handler for code 0 is therefore the last else at the bottom.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 6) {
                                    if (i != 7) {
                                        switch (i) {
                                            // Codes 8 to 27 and the default only forward: each
                                            // casts the target and passes it to a static method on
                                            // the target's class or a related class, with no
                                            // further logic here.
                                            case 8:
                                                AppBackgroundAwareHandler.b((AppBackgroundAwareHandler) this.target);
                                                return;
                                            case 9:
                                                VersionBasedDnsResourceCache.b((VersionBasedDnsResourceCache) this.target);
                                                return;
                                            case 10:
                                                ViewVisibilityObserver.c((ViewVisibilityObserver) this.target);
                                                return;
                                            case 11:
                                                OMVideoViewabilityTracker.a((View) this.target);
                                                return;
                                            case 12:
                                                RewardedAdDelegate.p((RewardedAdDelegate) this.target);
                                                return;
                                            case 13:
                                                // Code 13 takes a snapshot of two states from the
                                                // checker's source and hands them back through the
                                                // checker's handler.
                                                StateChecker checker = (StateChecker) this.target;
                                                Intrinsics.checkNotNullParameter(checker, "this$0");
                                                // waits until no other thread holds the lock
                                                synchronized (checker.lock) {}
                                                // Queries with true first, then false; the results
                                                // reach StateResultRunnable in that order as
                                                // firstState and secondState.
                                                boolean firstState = checker.source.queryState(true);
                                                boolean secondState = checker.source.queryState(false);
                                                // Posting means the result callback runs later on
                                                // the thread of the handler's looper, not inside
                                                // this run() call.
                                                checker.handler.post(new StateResultRunnable(checker, firstState, secondState));
                                                return;
                                            case 14:
                                                InterstitialAdLoader.b((com.ironsource.bi) this.target);
                                                return;
                                            case 15:
                                                LoadOperationState.a((LoadOperationState) this.target);
                                                return;
                                            case 16:
                                                BaseFullscreenAd$play$2.a((BaseFullscreenAd) this.target);
                                                return;
                                            case 17:
                                                NativeAd$adPlayCallback$1.e((NativeAd) this.target);
                                                return;
                                            case 18:
                                                BannerAdImpl$adPlayCallback$1.c((BannerAdImpl) this.target);
                                                return;
                                            case 19:
                                                MRAIDPresenter.f((MRAIDPresenter) this.target);
                                                return;
                                            case 20:
                                                io.bidmachine.a.a((io.bidmachine.a) this.target);
                                                return;
                                            case 21:
                                                DashMediaSource.b((DashMediaSource) this.target);
                                                return;
                                            case 22:
                                                HlsSampleStreamWrapper.b((HlsSampleStreamWrapper) this.target);
                                                return;
                                            case 23:
                                                io.bidmachine.media3.exoplayer.source.b.b((io.bidmachine.media3.exoplayer.source.b) this.target);
                                                return;
                                            case 24:
                                                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                                                return;
                                            case 25:
                                                FullScreenAd.l((FullScreenAd) this.target);
                                                return;
                                            case 26:
                                                io.bidmachine.rendering.internal.adform.video.a.w((io.bidmachine.rendering.internal.adform.video.a) this.target);
                                                return;
                                            case 27:
                                                io.bidmachine.rendering.internal.view.e.e((io.bidmachine.rendering.internal.view.e) this.target);
                                                return;
                                            // Any code not matched lands here, including negative
                                            // ones and those above 27, so an unexpected code is
                                            // not rejected but cast and forwarded to FileLoader.
                                            default:
                                                FileLoader.a((FileLoader) this.target);
                                                return;
                                        }
                                    } else {
                                        // Code 7 shortens the dialog's ad ticket button by 10 dp.
                                        RewardLoadingDialog dialog = (RewardLoadingDialog) this.target;
                                        String str = RewardLoadingDialog.Companion.getTAG();
                                        Intrinsics.checkNotNullParameter(dialog, "this$0");
                                        View view2 = dialog.getUseAdTicketButton();
                                        // Exits without change when the button or its layout
                                        // params are missing.
                                        if (!(view2 == null || (layoutParams = view2.getLayoutParams()) == null)) {
                                            // Works on the height stored in the layout params, not
                                            // on the measured height.
                                            int it = layoutParams.height;
                                            View view3 = dialog.getUseAdTicketButton();
                                            if (view3 != null) {
                                                layoutParams2 = view3.getLayoutParams();
                                            }
                                            if (layoutParams2 != null) {
                                                // If dpToPx(10f) gives 30, it rounds to 30 and a
                                                // 150-pixel height becomes 120. The params were
                                                // fetched again and null-checked before this write.
                                                layoutParams2.height = it - NumberUtils.roundToInt(DisplayUtils.dpToPx(10.0f));
                                            }
                                            View view5 = dialog.getUseAdTicketButton();
                                            if (view5 != null) {
                                                // requestLayout is needed because changing the
                                                // params object alone does not re-measure the view.
                                                view5.requestLayout();
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                } else {
                                    // Code 6 paints the text with a vertical gradient between two
                                    // fixed colors.
                                    AppCompatTextView textView = (AppCompatTextView) this.target;
                                    int requestCode = GradientTitleFragment.REQUEST_CODE;
                                    // The gradient runs from y 0 to the view's current height, so
                                    // it only spans the text if run() executes after layout. Null
                                    // positions spread the two colors evenly, and CLAMP extends
                                    // the end colors beyond that span.
                                    textView.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) textView.getHeight(), new int[]{Color.parseColor("#FFEAEA"), Color.parseColor("#FF6D5D")}, (float[]) null, Shader.TileMode.CLAMP));
                                    // invalidate forces a redraw, since setting a shader on the
                                    // paint does not refresh the view by itself.
                                    textView.invalidate();
                                    return;
                                }
                            } else {
                                // Code 5 hides the fragment's reward notice, fading it out if it
                                // has a size.
                                JourneyTaskListFragment fragment = (JourneyTaskListFragment) this.target;
                                String str2 = JourneyTaskListFragment.TAG;
                                Intrinsics.checkNotNullParameter(fragment, "this$0");
                                View view6 = fragment.rewardNotifyView;
                                if (view6 == null) {
                                    // This call throws when the lateinit view was never assigned,
                                    // so the null assignment after it is never reached.
                                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                    view6 = null;
                                }
                                // A width of 0 leaves nothing to animate, so the view is set GONE
                                // (8) at once instead.
                                if (view6.getWidth() == 0) {
                                    View view7 = fragment.rewardNotifyView;
                                    if (view7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                        view7 = null;
                                    }
                                    view7.setVisibility(8);
                                    return;
                                }
                                PropertyValuesHolder[] objArr = new PropertyValuesHolder[1];
                                RewardNotifyView rewardNotifyView2 = fragment.rewardNotifyView;
                                if (rewardNotifyView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                    rewardNotifyView2 = null;
                                }
                                // Animates alpha from its current value to 0, once, over 500 ms at
                                // a linear rate. FadeOutListener receives the animator's lifecycle
                                // callbacks, including its end.
                                objArr[0] = PropertyValuesHolder.ofFloat(View.ALPHA, new float[]{0.0f});
                                ObjectAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView2, objArr);
                                valueAnimator.setRepeatCount(0);
                                valueAnimator.setDuration(500);
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.addListener(new JourneyTaskListFragment.FadeOutListener(fragment));
                                valueAnimator.start();
                                return;
                            }
                        } else {
                            // Code 4 dismisses the delayed-dismiss dialog.
                            BaseDialogFragment dismissDialog = (DelayedDismissDialog) this.target;
                            String str3 = DelayedDismissDialog.TAG;
                            Intrinsics.checkNotNullParameter(dismissDialog, "this$0");
                            // dismissAllowingStateLoss avoids the IllegalStateException that a
                            // plain dismiss throws after the host has saved its state. The cost is
                            // that the dismissal may be lost if that state is later restored.
                            dismissDialog.dismissAllowingStateLoss();
                            return;
                        }
                    } else {
                        // Code 3 stops the preview animation on the finished-task screen.
                        TaskFinishedWithRecommendListActivity finishedActivity = (TaskFinishedWithRecommendListActivity) this.target;
                        Intrinsics.checkNotNullParameter(finishedActivity, "this$0");
                        boolean previewPlaying = TaskFinishedWithRecommendListActivity.isPreviewPlaying;
                        finishedActivity.stopPreviewAnimation();
                        return;
                    }
                } else {
                    // Code 2 reloads the task list, passing false to refreshTasks.
                    PaintingTaskListActivity listActivity = (PaintingTaskListActivity) this.target;
                    int listRequestCode = PaintingTaskListActivity.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(listActivity, "this$0");
                    listActivity.refreshTasks(false);
                    return;
                }
            } else {
                // Code 1 shows the total coin reward and animates it after a pause.
                CoinBonusActivity bonusActivity = (CoinBonusActivity) this.target;
                String tag = CoinBonusActivity.TAG;
                Intrinsics.checkNotNullParameter(bonusActivity, "this$0");
                // The total is read once, before any view is touched, so the text shows the count
                // at the moment run() executes.
                int rewardCount = CoinBonusActivity.Companion.getTotalRewardCount();
                TextView textView = bonusActivity.tvTotalCoinCount;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                    textView = null;
                }
                // Sets VISIBLE (0) and then resets scale and translation to identity, so leftovers
                // from an earlier animation do not carry into this one.
                textView.setVisibility(0);
                TextView textView2 = bonusActivity.tvTotalCoinCount;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                    textView2 = null;
                }
                textView2.setScaleX(1.0f);
                textView2.setScaleY(1.0f);
                textView2.setTranslationX(0.0f);
                textView2.setTranslationY(0.0f);
                TextView textView3 = bonusActivity.tvTotalCoinCount;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                    textView3 = null;
                }
                // Formats the add_n string resource with the count as its only argument.
                textView3.setText(bonusActivity.getString(R.string.add_n, new Object[]{Integer.valueOf(rewardCount)}));
                // Runs from 0 to 1 over 500 ms after a 2000 ms delay; UpdateListenerDispatcher
                // with code 1 applies each frame to the activity.
                ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                valueAnimator2.addUpdateListener(new UpdateListenerDispatcher(bonusActivity, 1));
                valueAnimator2.setDuration(500);
                valueAnimator2.setStartDelay(2000L);
                valueAnimator2.start();
                // The follow-up is delayed by duration plus start delay, 500 + 2000 = 2500 ms, so
                // it fires about when the animator ends. new Handler() binds to the calling
                // thread's looper, so run() must execute on a thread that has one.
                new Handler().postDelayed(new DelayedActionRunnable(bonusActivity, 26), valueAnimator2.getDuration() + valueAnimator2.getStartDelay());
                return;
            }
        } else {
            // Code 0 starts the application's launch block in a fresh coroutine scope built from
            // Coroutines.newContext().
            PaintingApplication application = (PaintingApplication) this.target;
            PaintingApplication.Companion companion2 = PaintingApplication.Companion;
            // Throws if the target is null, so a missing application fails here before anything is
            // launched.
            Intrinsics.checkNotNullParameter(application, "this$0");
            Coroutines.launch(CoroutineScopeKt.CoroutineScope(Coroutines.newContext()), null, 0, new PaintingApplication.LaunchBlock(application, null), 3);
            return;
        }
    }
}
