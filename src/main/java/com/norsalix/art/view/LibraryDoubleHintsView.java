package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixvonix.lib.CallbackRunnable;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.book.R;

/**
 * The library's double-hints offer: hidden until the page is laid out, then shown
 * (CallbackRunnable 5); a tap tells the listener and hides the offer (ViewClickHandler 20).
 */
public final class LibraryDoubleHintsView extends FrameLayout {
    public interface Listener {
        void onHintClick();
    }

    @Nullable
    public Listener listener;

    public LibraryDoubleHintsView(Context context) {
        this(context, null);
    }

    public LibraryDoubleHintsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_library_double_hints);
        addView(icon);
        setVisibility(View.GONE);
        setOnClickListener(new ViewClickHandler(this, 20));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new CallbackRunnable(this, 5));
    }

    public void showHints() {
        setVisibility(View.VISIBLE);
    }

    public void onHintClick() {
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onHintClick();
        }
    }
}
