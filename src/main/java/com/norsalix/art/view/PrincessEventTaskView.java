package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.PreviewLoadTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * One picture of the princess event: its preview, a lock over it until it is unlocked with
 * hearts, and a highlight frame while it is the picture just won.
 */
public final class PrincessEventTaskView extends ConstraintLayout {
    public final AppCompatImageView previewImage;
    public final AppCompatImageView lockImage;
    public final View highlightView;
    private PaintingTaskBrief taskBrief;

    public PrincessEventTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_princess_event_task, this, true);
        previewImage = findViewById(R.id.iv_preview);
        lockImage = findViewById(R.id.iv_lock);
        highlightView = findViewById(R.id.v_highlight);
    }

    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    /** Shows the task's preview (loaded once the view's context is usable). */
    public void setTask(PaintingTaskBrief brief) {
        this.taskBrief = brief;
        previewImage.setImageResource(0);
        if (ContextUtils.isValid(previewImage.getContext())) {
            previewImage.post(new PreviewLoadTask(previewImage, brief.getTaskType(), brief.getPreview(false, false), 0));
        }
    }

    public void setLock(boolean locked) {
        lockImage.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    public void setHighlight(boolean highlight) {
        highlightView.setVisibility(highlight ? View.VISIBLE : View.GONE);
    }
}
