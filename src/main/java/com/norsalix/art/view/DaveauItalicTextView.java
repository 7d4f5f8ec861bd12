/*
 * A text view that applies an italic custom font and shares one typeface among all instances
 * through a static weak reference. The first view built, or the first one after the cached
 * typeface is collected, loads the font when the app config enables custom fonts. It then caches
 * whatever typeface it ended up with. Later views reuse that cached typeface without loading the
 * font again.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.TypefaceLoader;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DaveauItalicTextView extends AppCompatTextView {

	public DaveauItalicTextView(@NotNull Context context, @Nullable AttributeSet set) {
		this(context, set, 0);
	}

	public DaveauItalicTextView(@NotNull Context context, @Nullable AttributeSet set, int defStyleAttr) {
		super(context, set, defStyleAttr);
		// A reference whose typeface has been collected returns null, which sends this view down
		// the load path.
		Reference cached = cachedTypeface;
		Typeface typeface;
		if (cached != null) {
			typeface = (Typeface)cached.get();
		} else {
			typeface = null;
		}

		if (typeface != null) {
			this.setTypeface(typeface);
		} else {
			// When custom fonts are off, the view keeps its default typeface and that default is
			// what gets cached. Later views then also skip the font for as long as the cache
			// holds.
			if (AppConfig.isCustomFontEnabled()) {
				this.setTypeface(TypefaceLoader.Companion.load(context, "daveau_italic.otf"));
			}

			// Cache whichever typeface ended up applied so later views reuse it
			cachedTypeface = new WeakReference<>(this.getTypeface());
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

	/**
	 * Static, so every instance shares it; weak, so the typeface can be collected once no view
	 * holds it.
	 */
	@Nullable
	public static WeakReference<Typeface> cachedTypeface;
}
