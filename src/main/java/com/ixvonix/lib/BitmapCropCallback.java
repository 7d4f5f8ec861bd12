package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norsalix.art.activity.CropActivity;

/**
 * The end of the crop: the crop's file and its size and offset go back to the caller (uCrop's
 * result extras) and the crop screen closes; a failed crop returns the error instead.
 */
public final class BitmapCropCallback implements com.yalantis.ucrop.callback.BitmapCropCallback {
    public final CropActivity activity;

    public BitmapCropCallback(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", activity.gestureCropImageView.getTargetAspectRatio())
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY));
        activity.finish();
    }

    @Override
    public void onCropFailure(Throwable t) {
        activity.sendCropError(t);
        activity.finish();
    }
}
