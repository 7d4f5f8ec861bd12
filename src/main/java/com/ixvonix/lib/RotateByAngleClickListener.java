package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CropActivity;

/** The crop screen's rotate button (branch 8): turns the picture a quarter turn and refits it. */
public final class RotateByAngleClickListener implements View.OnClickListener {
    public final CropActivity activity;
    public final int what;

    public RotateByAngleClickListener(CropActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        activity.gestureCropImageView.postRotate(90f);
        activity.gestureCropImageView.setImageToWrapCropBounds();
    }
}
