/*
 * Shows one painting task as a tile with a preview image, a loading indicator, a mask and a lock
 * icon, inflating a dark or light layout based on the theme helper. setTask stores the brief and
 * chooses the image source from the brief's execute status. While the posted load task is pending,
 * the image is cleared and the loading view is shown. setLock separately swaps the mask drawable
 * and toggles the lock icon, and getLocked reports the last value passed to it. Every method uses
 * child views found in the constructor, so construction must come first.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.ConstellationsProcessingPreviewLoadTask;
import com.ixvonix.lib.ConstellationsPreviewLoadTask;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConstellationsTaskView extends ConstraintLayout {

	public static final int DEFAULT_FLAGS;
	
	/**
	 * False until setLock is called.
	 */
	public boolean locked;

	@NotNull
	public AppCompatImageView previewImage;

	@NotNull
	public ItemLoadingView loadingView;

	@NotNull
	public AppCompatImageView maskImage;

	@NotNull
	public AppCompatImageView lockImage;

	public final boolean getLocked() {
		return locked;
	}

	@Nullable
	public PaintingTaskBrief taskBrief;

	@Nullable
	public final PaintingTaskBrief getTaskBrief() {
		return taskBrief;
	}

	static {
		DEFAULT_FLAGS = 0;
	}

	public ConstellationsTaskView(@NotNull Context context, @Nullable AttributeSet set) {
		super(context, set, 0);
		int layoutId;
		if (ConstellationsFragment.ConstellationsHelper.isDarkTheme()) {
			layoutId = R.layout.layout_constellations_task_wallpaper;
		} else {
			layoutId = R.layout.layout_constellations_task_wallpaper_light;
		}

		LayoutInflater.from(context).inflate(layoutId, this, true);
		View view = this.findViewById(R.id.iv_preview);
		this.previewImage = (AppCompatImageView)view;
		view = this.findViewById(R.id.animation_view);
		this.loadingView = (ItemLoadingView)view;
		view = this.findViewById(R.id.iv_mask);
		this.maskImage = (AppCompatImageView)view;
		view = this.findViewById(R.id.iv_lock);
		this.lockImage = (AppCompatImageView)view;
	}

	public final void setTask(@NotNull PaintingTaskBrief taskBrief) {
		this.taskBrief = taskBrief;
		this.setPreview(taskBrief);
	}

	/**
	 * Locked tiles get a theme-dependent lock mask and a visible lock icon (0, VISIBLE). Unlocked
	 * tiles get one unlock mask for both themes and a hidden icon (8, GONE).
	 */
	public final void setLock(boolean locked) {
		this.locked = locked;
		AppCompatImageView maskView = this.maskImage;
		int resId;
		if (locked) {
			if (ConstellationsFragment.ConstellationsHelper.isDarkTheme()) {
				resId = R.drawable.img_constellation_task_mask_lock;
			} else {
				resId = R.drawable.img_constellation_task_mask_lock_light;
			}
		} else {
			resId = R.drawable.img_constellation_task_mask_unlock;
		}

		maskView.setImageResource(resId);
		int visibility;
		if (!locked) {
			visibility = 8;
		} else {
			visibility = 0;
		}

		this.lockImage.setVisibility(visibility);
	}

	/**
	 * Each status uses a different image source: None uses the plain preview, Processing uses the
	 * path PaintingTask builds from the context and task id, and Done uses the finished preview
	 * when there is one. Any other status leaves the tile as it was.
	 */
	private final void setPreview(PaintingTaskBrief brief) {
		ExecuteStatus executeStatus = brief.getExecuteStatus();
		switch (executeStatus) {
			case None: {
				String preview = brief.getPreview(false, false);
				this.loadPreview(brief.getTaskType(), preview);
				break;
			}
			case Processing: {
				PaintingTask.Companion companion = PaintingTask.Companion;
				Context context = this.getContext();
				String previewPath = companion.getPreviewPath(context, brief.getId());
				// Always true here, because the switch has already matched Processing.
				boolean processing = brief.getExecuteStatus() == ExecuteStatus.Processing;
				int taskType = brief.getTaskType();
				// This case repeats loadPreview's clearing and loader steps but posts a different
				// task, which also receives the processing flag and the computed path.
				this.previewImage.setImageResource(0);
				this.loadingView.setVisibility(0);
				if (ContextUtils.isValid(this.previewImage.getContext())) {
					this.previewImage.post(new ConstellationsProcessingPreviewLoadTask(this, taskType, previewPath, processing, 2));
				}
				break;
			}
			case Done: {
				String previewFinish = brief.getPreviewFinish();
				// Falls back to the plain preview: a Done task whose getPreviewFinish returns null
				// shows getPreview(false, false) instead.
				String preview = previewFinish == null ? brief.getPreview(false, false) : previewFinish;
				this.loadPreview(brief.getTaskType(), preview);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Clears the image and shows the loader before posting, so the tile does not keep showing an
	 * earlier picture while the new one waits. If the context check fails, the tile stays cleared
	 * with the loader visible.
	 */
	public final void loadPreview(int taskType, String preview) {
		this.loadingView.setVisibility(0);
		this.previewImage.setImageResource(0);
		// Only load the preview while the view's context is still usable
		if (ContextUtils.isValid(this.previewImage.getContext())) {
			this.previewImage.post(new ConstellationsPreviewLoadTask(this, taskType, preview, 4));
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
