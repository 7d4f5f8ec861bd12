/*
 * Runs the result stage once the card flip ends. onAnimationEnd reveals the close button and text
 * group, plus the rare tip and tag for a rare brief. It asks the parent's DiscoverViewModel to
 * record the flop by id through a coroutine, logs an analytics event that differs by rarity,
 * blinks the shadow border for rare cards and hands the brief to a background job. It shares
 * coverLoaded with the Glide listener in LuckyFlopDialogFragment: if the image is ready first, the
 * loading card stays hidden at flip end; otherwise it shows until that listener hides it. The
 * other three callbacks only check their argument.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelKt;

import com.ixvonix.lib.DialogLuckyFlopLayoutBinding;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.RareCardBlinkListener;
import com.ixvonix.lib.BackgroundJobDispatcher;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixvonix.lib.LuckyFlopRecordCoroutine;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;
import com.ixvonix.lib.Coroutines;

public final class FlipAnimatorListener implements Animator.AnimatorListener {
    public final LuckyFlopDialogFragment fragment;
    public final PaintingTaskBrief brief;

    public FlipAnimatorListener(LuckyFlopDialogFragment luckyFlopDialogFragment, PaintingTaskBrief paintingTaskBrief) {
        this.fragment = luckyFlopDialogFragment;
        this.brief = paintingTaskBrief;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // The binding is re-read from the fragment before each use, and each read throws if
        // onCreateView has not set it.
        DialogLuckyFlopLayoutBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View loadingView = binding.loadingView;
        Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
        // coverLoaded ^ true is !coverLoaded: while the cover is still loading this gives 0
        // (VISIBLE), and once Glide has delivered it this gives 8 (GONE).
        loadingView.setVisibility(this.fragment.coverLoaded ^ true ? 0 : 8);
        DialogLuckyFlopLayoutBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View imageView = binding2.ivClose;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivClose");
        imageView.setVisibility(0);
        DialogLuckyFlopLayoutBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Group group = binding3.gpText;
        Intrinsics.checkNotNullExpressionValue(group, "binding.gpText");
        group.setVisibility(0);
        PaintingTaskBrief paintingTaskBrief2 = this.brief;
        // A null brief counts as ordinary, so its rare tip and tag stay as the layout left them.
        if (paintingTaskBrief2 != null && paintingTaskBrief2.isRare()) {
            DialogLuckyFlopLayoutBinding binding4 = this.fragment.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View textView = binding4.tvRareTip;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvRareTip");
            textView.setVisibility(0);
            DialogLuckyFlopLayoutBinding binding5 = this.fragment.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View imageView2 = binding5.ivRareTag;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivRareTag");
            imageView2.setVisibility(0);
        }
        // The view model is null when the dialog has no parent fragment; recording is then
        // skipped, but the rest still runs.
        DiscoverViewModel flopViewModel = (DiscoverViewModel) this.fragment.viewModelLazy.getValue();
        if (flopViewModel != null) {
            PaintingTaskBrief paintingTaskBrief3 = this.brief;
            String id;
            if (paintingTaskBrief3 != null) {
                id = paintingTaskBrief3.getId();
            } else {
                id = null;
            }
            // A missing brief or id is sent as an empty string rather than null.
            Coroutines.launch(ViewModelKt.getViewModelScope(flopViewModel), null, 0, new LuckyFlopRecordCoroutine(flopViewModel, id != null ? id : "", null), 3);
        }
        PaintingTaskBrief paintingTaskBrief4 = this.brief;
        // This branch also covers a null brief, which logs a null cardName.
        if (!(paintingTaskBrief4 != null && paintingTaskBrief4.isRare())) {
            Bundle bundle = new Bundle();
            bundle.putString("cardName", this.brief != null ? this.brief.getId() : null);
            // This is the ordinary-card event name; rare cards log a different one below.
            EventTracker.logger.logEvent(bundle, "Discover_Flop_OrdinaryCard_onCreate");
        } else {
            LuckyFlopDialogFragment luckyFlopDialogFragment = this.fragment;
            // blink the shadow border of a rare card
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
            // With REVERSE mode and 3 repeats, the fade runs 4 times: 1.0 to 0.3, back, down, back
            // again. That takes 4 seconds in all and ends at full opacity.
            alphaAnimation.setRepeatCount(3);
            alphaAnimation.setRepeatMode(2);
            alphaAnimation.setDuration(1000L);
            alphaAnimation.setAnimationListener(new RareCardBlinkListener());
            DialogLuckyFlopLayoutBinding binding6 = luckyFlopDialogFragment.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding6.ivShadowBorder.startAnimation(alphaAnimation);
            Bundle bundle = new Bundle();
            // The brief is non-null here, because reaching this branch needs isRare() to have
            // returned true.
            bundle.putString("cardName", this.brief.getId());
            EventTracker.logger.logEvent(bundle, "Discover_Flop_Result_RareCard_onCreate");
        }
        PaintingTaskBrief paintingTaskBrief5 = this.brief;
        if (paintingTaskBrief5 != null) {
            // This runs only for a known brief. The job runs on an IO thread and completion is
            // observed on the main thread; the returned Disposable is not kept, so the job is not
            // tied to the dialog's life.
            Completable.fromRunnable(new BackgroundJobDispatcher(paintingTaskBrief5, 14)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
