package com.norsalix.art.view.badge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvonix.lib.ClickDispatcher;

/**
 * A badge image; a tap on it is passed to its listener (ClickDispatcher type 6).
 */
public final class BadgeView extends AppCompatImageView {
    /** Read by ClickDispatcher before it runs the badge click; it only makes sure the class is loaded. */
    public static int $r8$clinit;

    public BadgeListener listener;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 6));
    }

    public interface BadgeListener {
        void onBadgeClick();
    }
}
