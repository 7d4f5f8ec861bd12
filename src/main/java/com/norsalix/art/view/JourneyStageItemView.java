package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One stage on the journey map: shows the stage number and a hint that hides once the stage is
 * tapped.
 */
public final class JourneyStageItemView extends FrameLayout {
    public final TextView hintView;
    private final TextView stageView;
    private JourneyStage journeyStageInfo;

    public JourneyStageItemView(Context context) {
        this(context, null);
    }

    public JourneyStageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stageView = new TextView(context);
        addView(stageView);
        hintView = new TextView(context);
        hintView.setText("!");
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
    }

    public final JourneyStage getJourneyStageInfo() {
        return journeyStageInfo;
    }

    public final void setJourneyStageInfo(JourneyStage info) {
        this.journeyStageInfo = info;
        stageView.setText(info == null ? "" : String.valueOf(info.stage));
    }
}
