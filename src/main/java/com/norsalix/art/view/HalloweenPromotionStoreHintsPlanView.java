package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.paint.by.numbers.coloring.book.R;

/**
 * A hints pack of the promotion stores: its title, its sale badge and struck-through original
 * price (shown by the page when on sale), and its action text (the price, once known).
 */
public class HalloweenPromotionStoreHintsPlanView extends LinearLayout {
    private final TextView titleView;

    public HalloweenPromotionStoreHintsPlanView(Context context) {
        this(context, null);
    }

    public HalloweenPromotionStoreHintsPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_store_hints_plan, this, true);
        titleView = findViewById(R.id.tv_title);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EventStorePropsView);
        titleView.setText(array.getString(R.styleable.EventStorePropsView_propsTitle));
        array.recycle();
    }

    /** Colours the pack's title with the colour resource colorRes. */
    public void setTitleTextColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Gives the pack the drawable resource drawableRes as its background. */
    public void setBackground(int drawableRes) {
        setBackgroundResource(drawableRes);
    }
}
