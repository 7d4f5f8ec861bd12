// Stand-in for uCrop's OverlayView (com.yalantis.ucrop is not served for androidx here): drawn
// over the crop image, it dims everything outside the crop rectangle (or outside its inscribed
// circle), draws the crop frame and grid, and lays out the crop rectangle for the target aspect
// ratio. With freestyle crop on, the user drags the rectangle's corners or moves it. Each new
// rectangle goes to its listener (UCropView hands it to the GestureCropImageView).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {

    /** Told when the crop rectangle changes. */
    interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private static final int NO_CORNER = -1;
    private static final int MOVE_RECT = 4;

    private final RectF cropViewRect = new RectF();
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimmedPath = new Path();
    private float targetAspectRatio;
    private boolean freestyleCropEnabled;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int cropGridRowCount = 2;
    private int cropGridColumnCount = 2;
    private OverlayViewChangeListener changeListener;
    private int touchedCorner = NO_CORNER;
    private float lastTouchX;
    private float lastTouchY;
    private final float touchThreshold;
    private final float minCropSize;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        touchThreshold = 30 * density;
        minCropSize = 100 * density;
        dimmedPaint.setStyle(Paint.Style.FILL);
        dimmedPaint.setColor(0x8c000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xffffffff);
        framePaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80ffffff);
        gridPaint.setStrokeWidth(density);
    }

    void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.changeListener = listener;
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        this.freestyleCropEnabled = freestyleCropEnabled;
    }

    public void setDimmedColor(int dimmedColor) {
        dimmedPaint.setColor(dimmedColor);
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setCropGridRowCount(int rowCount) {
        this.cropGridRowCount = rowCount;
        invalidate();
    }

    public void setCropGridColumnCount(int columnCount) {
        this.cropGridColumnCount = columnCount;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    /** Lays out the largest centred rectangle of this aspect ratio (width / height). */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) {
            setupCropBounds();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && targetAspectRatio > 0) {
            setupCropBounds();
        }
    }

    private void setupCropBounds() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cropHeight = width / targetAspectRatio;
        if (cropHeight > height) {
            float cropWidth = height * targetAspectRatio;
            float halfDiff = (width - cropWidth) / 2;
            cropViewRect.set(left + halfDiff, top, left + halfDiff + cropWidth, top + height);
        } else {
            float halfDiff = (height - cropHeight) / 2;
            cropViewRect.set(left, top + halfDiff, left + width, top + halfDiff + cropHeight);
        }
        if (changeListener != null) {
            changeListener.onCropRectUpdated(new RectF(cropViewRect));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        dimmedPath.reset();
        dimmedPath.setFillType(Path.FillType.EVEN_ODD);
        dimmedPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            dimmedPath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2, Path.Direction.CW);
        } else {
            dimmedPath.addRect(cropViewRect, Path.Direction.CW);
        }
        canvas.drawPath(dimmedPath, dimmedPaint);
        if (showCropGrid) {
            for (int i = 1; i < cropGridRowCount + 1; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i < cropGridColumnCount + 1; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        // This stub draws only the frame outline. uCrop's OverlayView also draws thicker corner
        // handles over the frame when freestyle crop is on; this stub never draws them.
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!freestyleCropEnabled || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedCorner = touchedCorner(x, y);
                lastTouchX = x;
                lastTouchY = y;
                return touchedCorner != NO_CORNER;
            case MotionEvent.ACTION_MOVE:
                if (touchedCorner != NO_CORNER && event.getPointerCount() == 1) {
                    moveCorner(x - lastTouchX, y - lastTouchY);
                    lastTouchX = x;
                    lastTouchY = y;
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchedCorner != NO_CORNER) {
                    touchedCorner = NO_CORNER;
                    if (changeListener != null) {
                        changeListener.onCropRectUpdated(new RectF(cropViewRect));
                    }
                    return true;
                }
                return false;
            default:
                return touchedCorner != NO_CORNER;
        }
    }

    /** 0..3: the corner within reach (top-left, top-right, bottom-right, bottom-left); 4: inside. */
    private int touchedCorner(float x, float y) {
        float[][] corners = {
                {cropViewRect.left, cropViewRect.top}, {cropViewRect.right, cropViewRect.top},
                {cropViewRect.right, cropViewRect.bottom}, {cropViewRect.left, cropViewRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchThreshold) {
                return i;
            }
        }
        return cropViewRect.contains(x, y) ? MOVE_RECT : NO_CORNER;
    }

    private void moveCorner(float dx, float dy) {
        RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        RectF next = new RectF(cropViewRect);
        switch (touchedCorner) {
            case 0:
                next.left += dx;
                next.top += dy;
                break;
            case 1:
                next.right += dx;
                next.top += dy;
                break;
            case 2:
                next.right += dx;
                next.bottom += dy;
                break;
            case 3:
                next.left += dx;
                next.bottom += dy;
                break;
            default:
                next.offset(Math.max(bounds.left - next.left, Math.min(dx, bounds.right - next.right)),
                        Math.max(bounds.top - next.top, Math.min(dy, bounds.bottom - next.bottom)));
                break;
        }
        // The whole change is dropped if either side would fall below the minimum size. uCrop's
        // OverlayView checks width and height separately, so a corner drag there still applies
        // along whichever axis stays large enough.
        if (next.width() >= minCropSize && next.height() >= minCropSize && bounds.contains(next)) {
            cropViewRect.set(next);
        }
    }
}
