package com.ixvonix.lib;

import com.norsalix.art.activity.CropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

/**
 * The crop screen's scale wheel: turning it right zooms in, left zooms out, within the crop view's
 * limits; the picture is refitted when let go.
 */
public final class ScaleScrollListener implements HorizontalProgressWheelView.ScrollingListener {
    /** The wheel distance that spans the whole scale range. */
    private static final float WHEEL_RANGE = 15000f;

    public final CropActivity activity;

    public ScaleScrollListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
        activity.gestureCropImageView.cancelAllAnimations();
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        GestureCropImageView view = activity.gestureCropImageView;
        float step = delta * ((view.getMaxScale() - view.getMinScale()) / WHEEL_RANGE);
        if (delta > 0) {
            view.zoomInImage(view.getCurrentScale() + step);
        } else {
            view.zoomOutImage(view.getCurrentScale() + step);
        }
    }

    @Override
    public void onScrollEnd() {
        activity.gestureCropImageView.setImageToWrapCropBounds();
    }
}
