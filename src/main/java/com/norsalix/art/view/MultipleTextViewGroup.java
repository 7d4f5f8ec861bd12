package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonix.lib.ViewClickHandler;

import java.util.List;

/**
 * A row of tappable words. Each word's view carries the word as its tag, and a tap passes the word
 * to the item listener (ViewClickHandler 21).
 */
public final class MultipleTextViewGroup extends LinearLayout {
    public OnItemClickListener itemClickListener;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the shown words. */
    public final void setTexts(List<String> texts) {
        removeAllViews();
        for (String text : texts) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTag(text);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setOnClickListener(new ViewClickHandler(this, 21));
            addView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String text);
    }
}
