package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CropActivity;

/** The crop screen's control tabs (branch 11): a tab not yet selected shows its controls. */
public final class StateClickListener implements View.OnClickListener {
    public final CropActivity activity;
    public final int what;

    public StateClickListener(CropActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        if (!v.isSelected()) {
            activity.showControlsForState(v.getId());
        }
    }
}
