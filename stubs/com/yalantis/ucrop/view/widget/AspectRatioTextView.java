// Stand-in for uCrop's AspectRatioTextView (com.yalantis.ucrop is not served for androidx here):
// one aspect-ratio option of the crop screen. It shows the ratio's title (or "x:y"), takes the
// active colour while selected, and gives its ratio (width / height); asked again while selected,
// it turns the ratio round (4:3 becomes 3:4).
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.paint.by.numbers.coloring.book.R;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.Locale;

public class AspectRatioTextView extends AppCompatTextView {
    private String aspectRatioTitle;
    private float aspectRatioX;
    private float aspectRatioY;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setActiveColor(ContextCompat.getColor(context, R.color.ucrop_color_widget_active));
    }

    public void setActiveColor(int activeColor) {
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {0}},
                new int[]{activeColor, ContextCompat.getColor(getContext(), R.color.ucrop_color_widget)}));
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        aspectRatioTitle = aspectRatio.getAspectRatioTitle();
        aspectRatioX = aspectRatio.getAspectRatioX();
        aspectRatioY = aspectRatio.getAspectRatioY();
        setTitle();
    }

    /** The ratio, width / height; with toggleRatio (a tap on the selected option) turned round first. */
    public float getAspectRatio(boolean toggleRatio) {
        if (toggleRatio && aspectRatioX != 0 && aspectRatioY != 0) {
            float x = aspectRatioX;
            aspectRatioX = aspectRatioY;
            aspectRatioY = x;
            setTitle();
        }
        return aspectRatioX / aspectRatioY;
    }

    private void setTitle() {
        if (!TextUtils.isEmpty(aspectRatioTitle)) {
            setText(aspectRatioTitle);
        } else {
            setText(String.format(Locale.US, "%d:%d", (int) aspectRatioX, (int) aspectRatioY));
        }
    }
}
