// Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop is not served for androidx here;
// uCrop's CropImageView is folded into it). It keeps the crop rectangle (centred in the view with
// the target aspect ratio, or moved by the OverlayView), places the image so that it covers the
// rectangle, lets the user drag, pinch-scale and (when enabled) rotate it, pulls it back to cover
// the rectangle when a gesture ends, and writes the part of the image inside the rectangle to the
// output Uri.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixvonix.lib.TransformImageView;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    /** A target aspect ratio of 0 takes the ratio of the loaded image. */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    /** Told when the crop rectangle's aspect ratio is set here; UCropView hands it to the overlay. */
    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    private final RectF cropRect = new RectF();
    private final Matrix tempMatrix = new Matrix();
    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private float maxScaleMultiplier = 10f;
    private float minScale;
    private float maxScale;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private long imageToWrapCropBoundsAnimDuration = 500;
    private ValueAnimator wrapAnimator;
    private CropBoundsChangeListener cropBoundsChangeListener;

    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float lastPointerAngle = Float.NaN;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        this.cropBoundsChangeListener = listener;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        if (duration > 0) {
            this.imageToWrapCropBoundsAnimDuration = duration;
        }
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /**
     * Sets the crop rectangle's aspect ratio (width / height; 0 takes the image's). The overlay
     * then lays out the new rectangle and hands it back through setCropRect.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            this.targetAspectRatio = targetAspectRatio;
            return;
        }
        this.targetAspectRatio = targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO
                ? drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight()
                : targetAspectRatio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(this.targetAspectRatio);
        } else if (getWidth() > 0) {
            setCropRect(centredCropRect(this.targetAspectRatio));
        }
    }

    /** Takes the crop rectangle (view coordinates), then scales and moves the image to cover it. */
    public void setCropRect(RectF rect) {
        targetAspectRatio = rect.width() / rect.height();
        cropRect.set(rect);
        calculateImageScaleBounds();
        setImageToWrapCropBounds();
    }

    private RectF centredCropRect(float ratio) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            float cropWidth = height * ratio;
            float halfDiff = (width - cropWidth) / 2;
            return new RectF(left + halfDiff, top, left + halfDiff + cropWidth, top + height);
        }
        float halfDiff = (height - cropHeight) / 2;
        return new RectF(left, top + halfDiff, left + width, top + halfDiff + cropHeight);
    }

    @Override
    protected void onImageLaidOut() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        if (targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) {
            targetAspectRatio = drawableWidth / drawableHeight;
        }
        cropRect.set(centredCropRect(targetAspectRatio));
        calculateImageScaleBounds();

        // The image starts at the smallest scale that covers the crop rectangle, centred on it.
        float scale = minScale;
        float dx = cropRect.centerX() - drawableWidth * scale / 2;
        float dy = cropRect.centerY() - drawableHeight * scale / 2;
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(dx, dy);
        setImageMatrix(currentImageMatrix);

        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
            transformImageListener.onRotate(getCurrentAngle());
        }
        super.onImageLaidOut();
    }

    private void calculateImageScaleBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null || cropRect.isEmpty()) {
            return;
        }
        minScale = Math.max(cropRect.width() / drawable.getIntrinsicWidth(),
                cropRect.height() / drawable.getIntrinsicHeight());
        maxScale = minScale * maxScaleMultiplier;
    }

    /** Scales within the min and max scale only. */
    @Override
    public void postScale(float deltaScale, float px, float py) {
        float newScale = getCurrentScale() * deltaScale;
        if ((deltaScale > 1 && newScale <= maxScale) || (deltaScale < 1 && newScale >= minScale)) {
            super.postScale(deltaScale, px, py);
        }
    }

    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
    }

    public void zoomInImage(float scale) {
        if (scale <= maxScale) {
            postScale(scale / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
        }
    }

    public void zoomOutImage(float scale) {
        if (scale >= minScale) {
            postScale(scale / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
        }
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /**
     * Scales up and moves the image, if needed, so that it covers the whole crop rectangle; with
     * animate the change runs over the wrap duration.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable drawable = getDrawable();
        if (!bitmapLaidOut || drawable == null || cropRect.isEmpty()) {
            return;
        }
        final Matrix target = wrappedMatrix(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (target.equals(currentImageMatrix)) {
            return;
        }
        cancelAllAnimations();
        if (!animate) {
            applyMatrix(target);
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        currentImageMatrix.getValues(from);
        target.getValues(to);
        final float[] step = new float[9];
        wrapAnimator = ValueAnimator.ofFloat(0f, 1f);
        wrapAnimator.setDuration(imageToWrapCropBoundsAnimDuration);
        wrapAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        wrapAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                step[i] = from[i] + (to[i] - from[i]) * f;
            }
            Matrix m = new Matrix();
            m.setValues(step);
            applyMatrix(m);
        });
        wrapAnimator.start();
    }

    private void applyMatrix(Matrix matrix) {
        float oldScale = getCurrentScale();
        setImageMatrix(matrix);
        if (transformImageListener != null && oldScale != getCurrentScale()) {
            transformImageListener.onScale(getCurrentScale());
        }
    }

    /** The current matrix, scaled up about the crop centre and moved so the image covers the crop rectangle. */
    private Matrix wrappedMatrix(float imageWidth, float imageHeight) {
        Matrix matrix = new Matrix(currentImageMatrix);
        RectF inImage = cropRectInImage(matrix);
        float scaleUp = Math.max(inImage.width() / imageWidth, inImage.height() / imageHeight);
        if (scaleUp > 1f) {
            matrix.postScale(scaleUp, scaleUp, cropRect.centerX(), cropRect.centerY());
            inImage = cropRectInImage(matrix);
        }
        float shiftX = inImage.left < 0 ? -inImage.left : inImage.right > imageWidth ? imageWidth - inImage.right : 0;
        float shiftY = inImage.top < 0 ? -inImage.top : inImage.bottom > imageHeight ? imageHeight - inImage.bottom : 0;
        if (shiftX != 0 || shiftY != 0) {
            // Moving the crop window by (shiftX, shiftY) in the image moves the image the other way.
            float[] vector = {-shiftX, -shiftY};
            matrix.mapVectors(vector);
            matrix.postTranslate(vector[0], vector[1]);
        }
        return matrix;
    }

    /** The bounds, in image pixels, of the crop rectangle under the given image matrix. */
    private RectF cropRectInImage(Matrix matrix) {
        matrix.invert(tempMatrix);
        RectF inImage = new RectF();
        tempMatrix.mapRect(inImage, cropRect);
        return inImage;
    }

    public void cancelAllAnimations() {
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
            wrapAnimator = null;
        }
    }

    /**
     * Draws the image part inside the crop rectangle at the image's resolution (then scaled down
     * to the max result size, if set), writes it to the output Uri in the given format and quality,
     * and tells the callback the Uri, the crop's offset in the image and its size.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback callback) {
        cancelAllAnimations();
        setImageToWrapCropBounds(false);
        Bitmap source = getViewBitmap();
        Uri outputUri = getImageOutputUri();
        if (source == null || outputUri == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("There is no image or no crop area to crop"));
            return;
        }
        float scale = getCurrentScale();
        int width = Math.round(cropRect.width() / scale);
        int height = Math.round(cropRect.height() / scale);
        float resize = 1f;
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                && (width > maxResultImageSizeX || height > maxResultImageSizeY)) {
            resize = Math.min(maxResultImageSizeX / (float) width, maxResultImageSizeY / (float) height);
            width = Math.round(width * resize);
            height = Math.round(height * resize);
        }
        RectF inImage = cropRectInImage(currentImageMatrix);
        try {
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            canvas.scale(resize / scale, resize / scale);
            canvas.translate(-cropRect.left, -cropRect.top);
            canvas.drawBitmap(source, currentImageMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            ByteArrayOutputStream encoded = new ByteArrayOutputStream();
            if (!cropped.compress(compressFormat, compressQuality, encoded)) {
                throw new IOException("Can't encode the crop as " + compressFormat);
            }
            try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
                if (out == null) {
                    throw new IOException("Can't write the crop to " + outputUri);
                }
                encoded.writeTo(out);
            }
            cropped.recycle();
            callback.onBitmapCropped(outputUri, Math.round(inImage.left), Math.round(inImage.top), width, height);
        } catch (Exception | OutOfMemoryError e) {
            callback.onCropFailure(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cancelAllAnimations();
        }
        if (event.getPointerCount() > 1) {
            if (scaleEnabled) {
                scaleDetector.onTouchEvent(event);
            }
            if (rotateEnabled) {
                float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                if (!Float.isNaN(lastPointerAngle) && action == MotionEvent.ACTION_MOVE) {
                    postRotate(angle - lastPointerAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                lastPointerAngle = angle;
            }
        } else {
            lastPointerAngle = Float.NaN;
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastPointerAngle = Float.NaN;
            setImageToWrapCropBounds();
        }
        return true;
    }
}
