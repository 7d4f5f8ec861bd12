/*
 * Builds a constellation reward panel. It inflates a dark or light layout based on the theme
 * helper, looks up its child views once, and shows a constellation together with a painting task
 * preview. Callers bind data through setConstellation and setTask. setTask stores the brief so
 * getTaskBrief can return it, then posts a RewardPreviewLoadTask onto the preview image's queue.
 * Both setters rely on the child views that the constructor looks up, so they can only be used
 * after construction. The cancel button, the color button area and the whole panel each get a
 * listener object, and the two click listeners are built with this view.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.Constellation;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.RewardPreviewLoadTask;
import com.ixvonix.lib.OverlayTouchListener;
import com.ixvonix.lib.RewardCancelClickListener;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("ClickableViewAccessibility")
public final class ConstellationsRewardTaskAnimationView extends ConstraintLayout {

	public static final int DEFAULT_FLAGS;

	public static int $r8$clinit;

	@NotNull
	public ConstraintLayout contentLayout;

	@NotNull
	public View backgroundView1;

	@NotNull
	public View backgroundView2;

	@NotNull
	public ConstellationView constellationView;

	@NotNull
	public ConstraintLayout taskLayout;

	@NotNull
	public AppCompatTextView nameText;

	@NotNull
	public AppCompatImageView previewImage;

	@NotNull
	public AppCompatImageView cancelButton;

	@NotNull
	public ConstraintLayout colorButtonLayout;

	/**
	 * Kotlin no-argument callback that callers set and read through setListener and getListener;
	 * it is null until one is set.
	 */
	@Nullable
	public Function0<Unit> listener;

	/**
	 * Last brief passed to setTask; it stays null until then.
	 */
	@Nullable
	public PaintingTaskBrief taskBrief;

	/**
	 * Returns a constant false, and no field in this class backs it.
	 */
	public final boolean getLocked() {
		boolean locked = false;
		return locked;
	}

	@Nullable
	public final Function0<Unit> getListener() {
		return listener;
	}

	public final void setListener(@Nullable Function0<Unit> function) {
		listener = function;
	}

	@Nullable
	public final PaintingTaskBrief getTaskBrief() {
		return taskBrief;
	}

	/**
	 * Hands the constellation to the drawing view, sets that view's display mode to 1, and shows
	 * the constellation's name in the title text.
	 */
	public final void setConstellation(@NotNull Constellation constellation) {
		constellationView.bindConstellation(constellation);
		constellationView.setDisplayMode(1);
		nameText.setText(constellation.name());
	}

	static {
		DEFAULT_FLAGS = 0;
	}

	public ConstellationsRewardTaskAnimationView(@NotNull Context context, @Nullable AttributeSet set) {
		super(context, set, 0);
		int layoutId;
		// The theme is read only here, so a later theme change only shows up in a newly built
		// view.
		if (ConstellationsFragment.ConstellationsHelper.isDarkTheme()) {
			layoutId = R.layout.layout_constellations_reward_task_animation;
		} else {
			layoutId = R.layout.layout_constellations_reward_task_animation_light;
		}

		// Inflating with attachToRoot true makes this layout the parent, so the findViewById calls
		// below search the new children. Both layout variants need every id looked up here, or a
		// later call on that field fails.
		LayoutInflater.from(context).inflate(layoutId, this, true);
		View view = this.findViewById(R.id.cl_constellation);
		this.contentLayout = (ConstraintLayout)view;
		view = this.findViewById(R.id.v_constellation_background_1);
		this.backgroundView1 = view;
		view = this.findViewById(R.id.v_constellation_background_2);
		this.backgroundView2 = view;
		view = this.findViewById(R.id.constellation_view);
		this.constellationView = (ConstellationView)view;
		view = this.findViewById(R.id.cl_task);
		this.taskLayout = (ConstraintLayout)view;
		view = this.findViewById(R.id.tv_constellation);
		this.nameText = (AppCompatTextView)view;
		view = this.findViewById(R.id.iv_preview);
		this.previewImage = (AppCompatImageView)view;
		view = this.findViewById(R.id.iv_cancel);
		this.cancelButton = (AppCompatImageView)view;
		view = this.findViewById(R.id.cl_color_button);
		this.colorButtonLayout = (ConstraintLayout)view;
		this.cancelButton.setOnClickListener(new RewardCancelClickListener(this, 14));
		this.colorButtonLayout.setOnClickListener(new ClickDispatcher(this, 8));
		this.setOnTouchListener(new OverlayTouchListener(2));
	}

	public final void setTask(@NotNull PaintingTaskBrief taskBrief) {
		this.taskBrief = taskBrief;
		this.setPreview(taskBrief);
	}

	/**
	 * Asks the brief for its preview with both flags false and treats the returned string as the
	 * URI to load.
	 */
	private final void setPreview(PaintingTaskBrief brief) {
		String preview = brief.getPreview(false, false);
		this.setPreviewFromUri(preview);
	}

	private final void setPreviewFromUri(String uri) {
		// Only load the preview while the view's context is still usable
		if (ContextUtils.isValid(this.previewImage.getContext())) {
			// Posting runs the load later on the UI thread through the view's queue instead of
			// inside setTask; if the context check fails, nothing is loaded and the old image
			// stays.
			this.previewImage.post(new RewardPreviewLoadTask(8, this, uri));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Reports the touch to SafeDK's brand-safety tracking
		DetectTouchUtils.viewOnTouch("bolts", this, event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The condition is constant false, so measuring always falls through to ConstraintLayout's
		// own onMeasure.
		if (1 == 0) {
			this.setMeasuredDimension(0, 0);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
