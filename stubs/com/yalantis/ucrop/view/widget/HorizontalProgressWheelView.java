// Stand-in for uCrop's HorizontalProgressWheelView (com.yalantis.ucrop is not served for
// androidx here): the crop screen's scroll wheel for rotating or scaling. It draws a row of ticks
// that follow the finger and a middle line, and tells its ScrollingListener when a drag starts,
// each step of it (the step and the distance so far) and when it ends.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private final float tickWidth;
    private ScrollingListener scrollingListener;
    private float lastTouchedX;
    private boolean scrollStarted;
    private float totalScrollDistance;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Tick spacing, widths and colours are fixed numbers in this stub, whereas uCrop's wheel
        // reads its sizes and colours from its own dimension and colour resources.
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        tickWidth = 2 * density;
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(tickWidth);
        tickPaint.setColor(0xff9e9e9e);
        middleLinePaint.setStyle(Paint.Style.STROKE);
        middleLinePaint.setStrokeWidth(3 * density);
        middleLinePaint.setColor(0xffffffff);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    public void setMiddleLineColor(int middleLineColor) {
        middleLinePaint.setColor(middleLineColor);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - lastTouchedX;
                if (distance != 0) {
                    if (!scrollStarted) {
                        scrollStarted = true;
                        if (scrollingListener != null) {
                            scrollingListener.onScrollStart();
                        }
                    }
                    totalScrollDistance -= distance;
                    lastTouchedX = event.getX();
                    invalidate();
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(-distance, totalScrollDistance);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollStarted) {
                    scrollStarted = false;
                    if (scrollingListener != null) {
                        scrollingListener.onScrollEnd();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float top = getPaddingTop() + height / 4;
        float bottom = getPaddingTop() + height * 3 / 4;
        float offset = -(totalScrollDistance % tickSpacing);
        for (float x = getPaddingLeft() + offset; x < getWidth() - getPaddingRight(); x += tickSpacing) {
            canvas.drawLine(x, top, x, bottom, tickPaint);
        }
        float middle = getWidth() / 2f;
        canvas.drawLine(middle, getPaddingTop(), middle, getHeight() - getPaddingBottom(), middleLinePaint);
    }
}
