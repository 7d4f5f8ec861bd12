package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixvonix.lib.Constellation;
import com.norsalix.art.model.ConstellationInfo;
import com.paint.by.numbers.coloring.book.R;

/**
 * One constellation of the event: a round badge with its short name, dim while not redeemed,
 * bright while the draw passes over it, lit once redeemed. The event screen's twelve views name
 * their constellation in the layout (app:constellation, the ordinal) and start from the saved
 * state; the reward overlay binds one itself and shows it large.
 */
public class ConstellationView extends View {
    /** States: not redeemed, picked by the running draw, redeemed. */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DRAWING = 1;
    public static final int STATE_REDEEMED = 2;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Constellation constellation;
    private int state = STATE_NORMAL;
    private int displayMode;

    public ConstellationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ConstellationView);
        int index = array.getInt(R.styleable.ConstellationView_constellation, -1);
        array.recycle();
        if (index >= 0 && index < Constellation.values().length) {
            bindConstellation(Constellation.values()[index]);
            updateState(ConstellationInfo.getConstellationInfo().isRedeemed(constellation) ? STATE_REDEEMED : STATE_NORMAL);
        }
    }

    public void bindConstellation(Constellation constellation) {
        this.constellation = constellation;
        invalidate();
    }

    /** 0: a cell of the event screen; 1: large, as the reward overlay shows it (always lit). */
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void updateState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    public Constellation getConstellation() {
        return constellation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (constellation == null) {
            return;
        }
        boolean lit = displayMode == 1 || state == STATE_REDEEMED;
        circlePaint.setColor(lit ? Color.rgb(255, 214, 64) : state == STATE_DRAWING ? Color.WHITE : Color.GRAY);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(radius * 0.6f);
        String label = constellation.name().substring(0, 3);
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
