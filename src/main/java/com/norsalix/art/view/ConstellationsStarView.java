/*
 * Shows the user's star total with a star image in one of three states, chosen from the
 * ConstellationInfo object that its companion returns. refreshStars reads that data and updates
 * the star image, the video icon and the count text. The constructor calls it once, and callers
 * must call it again after star data changes, because this view does not observe that data. Clicks
 * on the whole view go to a handler built with this view, and StarActionListener gives callers
 * confirm and cancel hooks.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.ConstellationInfo;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConstellationsStarView extends ConstraintLayout {

	public static final int DEFAULT_FLAGS;
	
	@NotNull
	public final LottieAnimationView animationView;

	@NotNull
	public final AppCompatImageView videoIcon;

	@NotNull
	public final AppCompatTextView statusText;

	/**
	 * Returns a constant 0, and no field in this class backs it.
	 */
	public final int getStatus() {
		int status = 0;
		return status;
	}

	@Nullable
	public final StarActionListener getListener() {
		return listener;
	}

	public final void setListener(@Nullable StarActionListener listener) {
		this.listener = listener;
	}

	@Nullable
	public StarActionListener listener;

	static {
		DEFAULT_FLAGS = 0;
	}

	public ConstellationsStarView(@NotNull Context context, @Nullable AttributeSet set) {
		super(context, set, 0);
		LayoutInflater.from(context).inflate(R.layout.layout_constellations_star_view, this, true);
		View view = this.findViewById(R.id.cl_container);
		ConstraintLayout container = (ConstraintLayout)view;
		view = this.findViewById(R.id.lottie_image);
		this.animationView = (LottieAnimationView)view;
		view = this.findViewById(R.id.iv_video);
		this.videoIcon = (AppCompatImageView)view;
		view = this.findViewById(R.id.tv_text);
		this.statusText = (AppCompatTextView)view;
		this.refreshStars();
		this.setOnClickListener(new ViewClickHandler(this, 18));
	}

	/**
	 * The order of checks matters: the all-redeemed state wins even when hasEnoughStar(400) is
	 * true. So a fully redeemed set shows the static full image without animation, an unredeemed
	 * set with enough stars plays the full-star Lottie animation, and anything else shows the
	 * static empty image.
	 */
	public final void refreshStars() {
		ConstellationInfo.Companion companion = ConstellationInfo.Companion;
		boolean hasEnoughStar = companion.getConstellationInfo().hasEnoughStar(400);
		if (companion.getConstellationInfo().isAllRedeemed()) {
			this.animationView.cancelAnimation();
			this.animationView.setImageResource(R.drawable.img_constellation_star_fulled);
			// Visibility 8 is View.GONE and 0 is View.VISIBLE, so the video icon appears only in
			// the not-enough-stars branch.
			this.videoIcon.setVisibility(8);
		} else if (hasEnoughStar) {
			this.animationView.setAnimation("img_constellation_star_fulled.json");
			this.animationView.playAnimation();
			this.videoIcon.setVisibility(8);
		} else {
			this.animationView.cancelAnimation();
			this.animationView.setImageResource(R.drawable.img_constellation_star_not_fulled);
			this.videoIcon.setVisibility(0);
		}

		// The enabled state follows hasEnoughStar in all three branches, including the
		// all-redeemed one. The text is the raw star count read from the same info object.
		this.statusText.setEnabled(hasEnoughStar);
		String starCount = String.valueOf(companion.getConstellationInfo().getStarCount());
		this.statusText.setText(starCount);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Reports the touch to SafeDK's brand-safety tracking
		DetectTouchUtils.viewOnTouch("bolts", this, event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (1 == 0) {
			this.setMeasuredDimension(0, 0);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Hooks that a caller implements to react when a star action is confirmed or cancelled.
	 */
	public interface StarActionListener {
		void onStarConfirm();

		void onStarCancel();
	}
}
