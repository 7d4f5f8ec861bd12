package com.ixvonix.lib;

import com.norsalix.art.activity.CropActivity;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

/** The crop screen's rotate wheel: turning it turns the picture, which is refitted when let go. */
public final class RotateScrollListener implements HorizontalProgressWheelView.ScrollingListener {
    /** Wheel pixels per degree. */
    private static final float PIXELS_PER_DEGREE = 42f;

    public final CropActivity activity;

    public RotateScrollListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
        activity.gestureCropImageView.cancelAllAnimations();
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        activity.gestureCropImageView.postRotate(delta / PIXELS_PER_DEGREE);
    }

    @Override
    public void onScrollEnd() {
        activity.gestureCropImageView.setImageToWrapCropBounds();
    }
}
