// Stand-in for uCrop's BitmapCropCallback (com.yalantis.ucrop is not served for androidx here):
// told when GestureCropImageView.cropAndSaveImage has written the cropped image, or failed.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
