/*
 * Listens to an animator and acts only when an animation ends. At that point it schedules a
 * TaskRunnable, built from the stored animator and the constant 17, on the owning view holder's
 * animatedView after a 500 ms delay. The start, cancel and repeat callbacks only check their
 * argument for null.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animator.AnimatorListener {
	public final AnimatedItemAdapter.ViewHolder owner;
	public final ValueAnimator animator;

	public AnimationEndListener(AnimatedItemAdapter.ViewHolder owner, ValueAnimator animator) {
		this.owner = owner;
		this.animator = animator;
	}

	@Override
	public final void onAnimationStart(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}

	@Override
	public final void onAnimationEnd(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
		// Posting through the view runs the task on that view's thread once the delay has passed.
		owner.animatedView.postDelayed(new TaskRunnable(animator, 17), 500);
	}

	@Override
	public final void onAnimationCancel(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}

	@Override
	public final void onAnimationRepeat(@NotNull Animator animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}
}
