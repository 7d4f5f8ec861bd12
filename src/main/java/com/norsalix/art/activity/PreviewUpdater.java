/*
 * Updates TaskFinishGreetActivity's preview each time a task resource arrives. It takes the
 * PaintingTask out of the resource, sizes the preview and picks a border drawable according to the
 * type given at construction, then shows the task's finished image. ObserverAdapter wraps it so
 * that the activity's task data can drive it as an observer.
 */
package com.norsalix.art.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvonix.lib.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.Resource;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.model.PaintingTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewUpdater extends Lambda implements Function1 {
    public final TaskFinishGreetActivity activity;
    
    /**
     * A type of 1 selects the wallpaper size and border; any other value keeps the layout's size
     * and the default border.
     */
    public final int type;
    
    public PreviewUpdater(int i, TaskFinishGreetActivity activity) {
        super(1);
        this.type = i;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object) {
        int borderRes;
        Resource resource = (Resource) object;
        // A null resource, or a resource whose data is null, leaves every view unchanged; Unit is
        // still returned.
        if (resource != null) {
            PaintingTask task = (PaintingTask) resource.data;
            if (task != null) {
                if (this.type == 1) {
                    AppCompatImageView appCompatImageView = this.activity.previewIV;
                    if (appCompatImageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("previewIV");
                        throw null;
                    }
                    // The width and height in dp are converted to pixels, giving a 250 by 425 dp
                    // preview.
                    float[] sizeDp = new float[]{250.0f, 425.0f};
                    if (appCompatImageView.getLayoutParams() != null) {
                        appCompatImageView.getLayoutParams().width = (int) DisplayUtils.dpToPx(sizeDp[0]);
                        appCompatImageView.getLayoutParams().height = (int) DisplayUtils.dpToPx(sizeDp[1]);
                    }
                    // Setting the same params object again requests a layout pass so that the new
                    // size takes effect.
                    appCompatImageView.setLayoutParams(appCompatImageView.getLayoutParams());
                    appCompatImageView.invalidate();
                    borderRes = R.drawable.ic_finish_greet_preview_border_wallpaper;
                } else {
                    borderRes = R.drawable.ic_finish_greet_preview_border;
                }
                View borderView = this.activity.previewBorderView;
                // The border view is optional and is skipped when the layout has none.
                if (borderView != null) {
                    borderView.setBackgroundResource(borderRes);
                }
                AppCompatImageView previewView = this.activity.previewIV;
                if (previewView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewIV");
                    throw null;
                }
                // The task builds the bitmap itself, with the activity as its context.
                previewView.setImageBitmap(task.getFinishImage(this.activity));
            }
        }
        return Unit.INSTANCE;
    }
}
