package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;

import androidx.appcompat.widget.AppCompatTextView;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Posted on the Christmas promotion page's title (29) once it is laid out: the title's text is
 * painted with a horizontal gradient over exactly its measured width.
 */
public final class TopTitleRunnable implements Runnable {
    private static final int[] COLORS = {0xFFFFF6C8, 0xFFFFE08A, 0xFFFFFFFF, 0xFFFFC24D, 0xFFE8962E};
    private static final float[] POSITIONS = {0f, 0.3f, 0.5f, 0.7f, 1f};

    public final ChristmasPromotionActivity activity;
    public final int type;

    public TopTitleRunnable(ChristmasPromotionActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        AppCompatTextView title = activity.tvTopTitle;
        if (title == null) {
            return;
        }
        TextPaint paint = title.getPaint();
        float width = paint.measureText(title.getText().toString());
        paint.setShader(new LinearGradient(0f, 0f, width, 0f, COLORS, POSITIONS, Shader.TileMode.CLAMP));
        title.invalidate();
    }
}
