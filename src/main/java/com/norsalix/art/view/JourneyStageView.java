package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixvonix.lib.ClickHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The journey map: one item per stage with its theme bubble above it. A tap on a stage shows that
 * stage's bubble and hides the others (ClickHandler kind 20).
 */
public final class JourneyStageView extends LinearLayout {
    public final List<JourneyStageItemPopView> popViews = new ArrayList<>();

    public JourneyStageView(Context context) {
        this(context, null);
    }

    public JourneyStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Lays out one item and one bubble per stage, in stage order. */
    public final void setStages(List<JourneyStage> stages) {
        removeAllViews();
        popViews.clear();
        ClickHandler clickHandler = new ClickHandler(this, 20);
        for (JourneyStage stage : stages) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            JourneyStageItemPopView popView = new JourneyStageItemPopView(getContext());
            popView.setText(stage.themeName);
            popViews.add(popView);
            column.addView(popView);
            JourneyStageItemView itemView = new JourneyStageItemView(getContext());
            itemView.setJourneyStageInfo(stage);
            itemView.setOnClickListener(clickHandler);
            column.addView(itemView);
            addView(column);
        }
    }
}
