package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.paint.by.numbers.coloring.book.R;

/**
 * A badge task card: the task picture, which opens the task, and a "view other badge tasks" link.
 * Both report to the badge task listener (ViewClickHandler 17 and ClickHandler kind 18 for the
 * task, ClickDispatcher type 7 for the link).
 */
public final class BadgeTaskView extends LinearLayout {
    /** Read by ClickDispatcher before it runs the link click; it only makes sure the class is loaded. */
    public static int $r8$clinit;

    public BadgeTaskAdapter.BadgeTaskListener listener;
    public final AppCompatImageView imageView;
    public final TextView viewOtherView;

    public BadgeTaskView(Context context) {
        this(context, null);
    }

    public BadgeTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new AppCompatImageView(context);
        imageView.setOnClickListener(new ViewClickHandler(this, 17));
        addView(imageView);
        viewOtherView = new TextView(context);
        viewOtherView.setText(R.string.badge_task_view_other);
        viewOtherView.setOnClickListener(new ClickDispatcher(this, 7));
        addView(viewOtherView);
        setOnClickListener(new ClickHandler(this, 18));
    }
}
