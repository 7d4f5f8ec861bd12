// Stand-in for uCrop's TransformImageView (com.yalantis.ucrop is not served for androidx here),
// which the app's CropActivity names com.ixvonix.lib.TransformImageView. It is the base of the
// crop view (GestureCropImageView): it decodes the picked image from its Uri, shows it through an
// image matrix, and tells its TransformImageListener when the image is laid out (or could not be
// loaded) and when its scale or angle changes.
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    /** Told about the image: laid out, failed to load, rotated, scaled. */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentImageMatrix = new Matrix();
    protected TransformImageListener transformImageListener;
    protected boolean bitmapDecoded;
    protected boolean bitmapLaidOut;
    private final float[] matrixValues = new float[9];
    private int maxBitmapSize;
    private Uri imageOutputUri;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.transformImageListener = listener;
    }

    /** The largest side a decoded image may have; 0 or less means the screen's diagonal. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    private int getMaxBitmapSize() {
        if (maxBitmapSize <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            maxBitmapSize = (int) Math.sqrt(Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2));
        }
        return maxBitmapSize;
    }

    /**
     * Decodes the image at inputUri (scaled down to the max bitmap size) and shows it; the crop is
     * later written to outputUri. A failure goes to the listener's onLoadFailure.
     */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        this.imageOutputUri = outputUri;
        Bitmap bitmap;
        try {
            bitmap = decode(inputUri, getMaxBitmapSize());
        } catch (IOException | RuntimeException e) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            return;
        }
        setImageBitmap(bitmap);
    }

    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Can't decode the image at " + uri);
        }
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxSize || options.outHeight / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Can't decode the image at " + uri);
        }
        return bitmap;
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        bitmapDecoded = true;
        bitmapLaidOut = false;
        if (getWidth() > 0 && getHeight() > 0) {
            bitmapLaidOut = true;
            onImageLaidOut();
        } else {
            requestLayout();
        }
    }

    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmapDecoded && (changed || !bitmapLaidOut)) {
            bitmapLaidOut = true;
            onImageLaidOut();
        }
    }

    /** The image is decoded and the view has its size: the crop view places it, then the listener hears. */
    protected void onImageLaidOut() {
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        currentImageMatrix.set(matrix);
    }

    public float getCurrentScale() {
        return getMatrixScale(currentImageMatrix);
    }

    private float getMatrixScale(Matrix matrix) {
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    public float getCurrentAngle() {
        return getMatrixAngle(currentImageMatrix);
    }

    private float getMatrixAngle(Matrix matrix) {
        return (float) -(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
    }

    protected float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            currentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onRotate(getCurrentAngle());
            }
        }
    }
}
