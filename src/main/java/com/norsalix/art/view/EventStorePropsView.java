package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paint.by.numbers.coloring.book.R;

/**
 * A pack of the event store: its title, its price and, once it can't be bought any more, a lock
 * in place of the price.
 */
public class EventStorePropsView extends LinearLayout {
    private final TextView priceView;
    private final View lockView;

    public EventStorePropsView(Context context) {
        this(context, null);
    }

    public EventStorePropsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_event_store_props, this, true);
        priceView = findViewById(R.id.tv_price);
        lockView = findViewById(R.id.iv_lock);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EventStorePropsView);
        ((TextView) findViewById(R.id.tv_title)).setText(array.getString(R.styleable.EventStorePropsView_propsTitle));
        array.recycle();
    }

    public void setPrice(CharSequence price) {
        priceView.setText(price);
    }

    /** Whether the pack is locked: bought already, or covered by unlimited props. */
    public boolean isPurchased() {
        return lockView.getVisibility() == VISIBLE;
    }

    /** A locked pack shows the lock instead of its price and takes no taps. */
    public void setLock(boolean lock) {
        lockView.setVisibility(lock ? VISIBLE : GONE);
        priceView.setVisibility(lock ? GONE : VISIBLE);
        setEnabled(!lock);
        setClickable(!lock);
    }
}
