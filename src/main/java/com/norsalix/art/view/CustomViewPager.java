/*
 * A ViewPager whose swiping can be switched off. Both touch entry points pass an event to
 * ViewPager only when an adapter with at least one page is set and pageScrollEnabled is true. In
 * every other case they report the event as unhandled. Callers can change setPageScrollEnabled at
 * any time, and the next touch event reads the new value.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomViewPager extends ViewPager {

	/**
	 * Starts true, so the pager swipes like a plain ViewPager until a caller disables it.
	 */
	public boolean pageScrollEnabled = true;

	public CustomViewPager(@NotNull Context context, @Nullable AttributeSet set) {
		super(context, set);
	}

	// Touches are only handled when there are pages and scrolling is enabled
	@Override
	public final boolean onInterceptTouchEvent(@Nullable MotionEvent event) {
		PagerAdapter adapter = this.getAdapter();
		boolean handled = false;
		if (adapter != null) {
			PagerAdapter currentAdapter = this.getAdapter();
			int count;
			if (currentAdapter != null) {
				count = currentAdapter.getCount();
			} else {
				count = 0;
			}

			// Short-circuit order means ViewPager never sees the event when the pager is empty or
			// disabled. For example, with 3 pages and scrolling off, this returns false without
			// calling super, so the children keep the gesture.
			if (count != 0 && this.pageScrollEnabled && super.onInterceptTouchEvent(event)) {
				handled = true;
			}
		}

		return handled;
	}

	@Override
	@SuppressLint(value = {"ClickableViewAccessibility"})
	public final boolean onTouchEvent(@Nullable MotionEvent event) {
		PagerAdapter adapter = this.getAdapter();
		boolean handled = false;
		if (adapter != null) {
			PagerAdapter currentAdapter = this.getAdapter();
			int count;
			if (currentAdapter != null) {
				count = currentAdapter.getCount();
			} else {
				count = 0;
			}

			// Returning false here means the pager does not consume the drag, so the current page
			// stays put when the pager is empty or scrolling is off.
			if (count != 0 && this.pageScrollEnabled && super.onTouchEvent(event)) {
				handled = true;
			}
		}

		return handled;
	}

	public final void setPageScrollEnabled(boolean pageScrollEnabled) {
		this.pageScrollEnabled = pageScrollEnabled;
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
}
