/*
 * A reward row with an icon, a description, a coin amount and an optional progress bar with a text
 * label. It is configured first from XML attributes and then by setters. The constructor reads the
 * styleable values, inflates the row layout and hides the progress widgets. It then passes the
 * attribute values through the same setters callers use, so a -1 resource id skips the icon, icon
 * background or description. updateProgress later shows the bar, and the string overload of
 * setIcon posts a load task onto the icon view's queue instead of setting an image directly.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.NumberUtils;
import com.ixvonix.lib.RewardIconLoadTask;
import com.paint.by.numbers.coloring.book.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyRewardsItemView extends ConstraintLayout {

	public static final int DEFAULT_FLAGS;

	/**
	 * Last amount passed to setCoinsAmount or setRewardAmount. setRewardAmount changes only this
	 * field and leaves the shown text alone.
	 */
	public int rewardAmount;
	
	@Nullable
	public WeakReference<Bitmap> cachedIcon;

	public final int getRewardAmount() {
		return rewardAmount;
	}

	public final void setRewardAmount(int amount) {
		rewardAmount = amount;
	}

	@NotNull
	public final AppCompatImageView iconView;

	@NotNull
	public final AppCompatTextView descriptionView;

	@NotNull
	public final AppCompatTextView coinsAmountView;

	@NotNull
	public final AppCompatTextView progressLabel;

	@NotNull
	public final ProgressBar progressBar;
	/**
	 * Padding in pixels applied to all four sides when an icon background is set. The constructor
	 * fills it from the XML value through DisplayUtils.dpToPx and rounding.
	 */
	public int iconPadding;

	/**
	 * Stores the amount and formats it into the multiply_n string, so the shown text follows that
	 * resource's format.
	 */
	public final void setCoinsAmount(@StringRes int amount) {
		this.rewardAmount = amount;
		String text = this.getContext().getString(R.string.multiply_n, new Object[]{amount});
		this.coinsAmountView.setText(text);
	}

	public final void setDescriptionText(@StringRes int resId) {
		// -1 is the attribute default for no description; in that case the current text stays.
		if (resId != -1) {
			this.descriptionView.setText(resId);
		}

	}

	public final void setDescriptionText(@NotNull Spanned text) {
		this.descriptionView.setText(text);
	}

	/**
	 * The bar always becomes visible, and only the label depends on showLabel. The same max also
	 * goes into the label.
	 */
	public final void updateProgress(int progress, int max, boolean showLabel) {
		this.progressBar.setVisibility(0);
		this.progressBar.setMax(max);
		ProgressBar bar = this.progressBar;
		int shownProgress = progress;
		// The bar is capped at max, while the label shows raw values. For example,
		// progress 120 with max 100 draws 100/100, but the label is built from 120 and 100.
		if (shownProgress > max) {
			shownProgress = max;
		}

		bar.setProgress(shownProgress);
		if (showLabel) {
			this.progressLabel.setVisibility(0);
			Context context = this.getContext();
			String label = context.getString(R.string.m_over_n, new Object[]{progress, max});
			this.progressLabel.setText(label);
		} else {
			this.progressLabel.setVisibility(8);
		}

	}

	/**
	 * The drawable is set as the background, so an image from setIcon draws over it. The padding
	 * then insets that image within the background on every side.
	 */
	public final void setIconForeground(@DrawableRes int resId) {
		if (resId != -1) {
			AppCompatImageView icon = this.iconView;
			Resources resources = this.getContext().getResources();
			Resources.Theme theme = this.getContext().getTheme();
			Drawable drawable = ResourcesCompat.getDrawable(resources, resId, theme);
			icon.setBackground(drawable);
			View paddedView = this.iconView;
			int padding = this.iconPadding;
			paddedView.setPadding(padding, padding, padding, padding);
		}

	}

	public final void setIcon(@DrawableRes int resId) {
		if (resId != -1) {
			this.iconView.setImageResource(resId);
		}

	}

	/**
	 * Unlike the resource overload, this one does not check its argument: a null url is passed to
	 * the load task along with this view.
	 */
	public final void setIcon(@Nullable String url) {
		this.iconView.post(new RewardIconLoadTask(2, url, this));
	}

	public DailyRewardsItemView(@NotNull Context context, @Nullable AttributeSet set) {
		super(context, set);
		// The attribute indexes used below map 0 to coin amount, 1 to description, 2 to icon, 3 to
		// icon foreground and 4 to padding.
		TypedArray array = context.obtainStyledAttributes(set, com.norsalix.art.R.styleable.DailyRewardsItemView);

		try {
			int iconRes = array.getResourceId(2, -1);
			int iconForegroundRes = array.getResourceId(3, -1);
			this.iconPadding = array.getInteger(4, 0);
			this.iconPadding = NumberUtils.roundToInt(DisplayUtils.dpToPx(this.iconPadding));
			int descriptionRes = array.getResourceId(1, -1);
			int coinsAmount = array.getInteger(0, 0);
			// Inflation comes after the attribute reads but before the setters, because the
			// setters need the child views.
			LayoutInflater.from(context).inflate(R.layout.layout_daily_rewards_item, this, true);
			View view = this.findViewById(R.id.iv_icon);
			this.iconView = (AppCompatImageView)view;
			view = this.findViewById(R.id.tv_description);
			this.descriptionView = (AppCompatTextView)view;
			view = this.findViewById(R.id.tv_coins_amount);
			this.coinsAmountView = (AppCompatTextView)view;
			view = this.findViewById(R.id.tv_progress);
			this.progressLabel = (AppCompatTextView)view;
			view = this.findViewById(R.id.progress);
			this.progressBar = (ProgressBar)view;
			// Progress widgets start hidden, and only updateProgress shows them again.
			this.progressBar.setVisibility(8);
			this.progressLabel.setVisibility(8);
			this.setIcon(iconRes);
			this.setIconForeground(iconForegroundRes);
			this.setDescriptionText(descriptionRes);
			this.setCoinsAmount(coinsAmount);
		} finally {
			// Recycling in finally releases the TypedArray even if inflation or a setter throws.
			array.recycle();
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
		if (1 == 0) {
			this.setMeasuredDimension(0, 0);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	static {
		DEFAULT_FLAGS = 0;
	}
}
