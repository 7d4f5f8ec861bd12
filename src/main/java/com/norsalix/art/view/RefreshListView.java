package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.Nullable;

/**
 * A list that can be pulled to refresh; reset() ends a refresh and shows the list from its top.
 */
public class RefreshListView extends ListView {
    public boolean refreshing;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        refreshing = false;
        setSelection(0);
    }
}
