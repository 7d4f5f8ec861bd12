package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.activity.CropActivity;

/**
 * The crop screen's 4:3 button (branch 10): selects it over 1:1 and picks the 4:3 ratio option,
 * as the 1:1 button does for its own.
 */
public final class Ratio43ClickListener implements View.OnClickListener {
    public final CropActivity activity;
    public final int what;

    public Ratio43ClickListener(CropActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        if (activity.tvRatio43.isSelected()) {
            return;
        }
        activity.tvRatio43.setSelected(true);
        activity.tvRatio11.setSelected(false);
        if (activity.getAspectRatioViews().size() > 1) {
            ViewGroup option = activity.getAspectRatioViews().get(1);
            option.performClick();
        }
    }
}
