package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The bubble above a journey stage that names the stage's theme; hidden until its stage is tapped.
 */
public final class JourneyStageItemPopView extends AppCompatTextView {
    public JourneyStageItemPopView(Context context) {
        this(context, null);
    }

    public JourneyStageItemPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
