package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.PreviewLoadTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * One race picture of the furious racing event: shows the task's preview; the event screen opens
 * the task when it is tapped.
 */
public final class FuriousRacingTaskView extends ConstraintLayout {
    public final AppCompatImageView previewImage;
    private PaintingTaskBrief taskBrief;

    public FuriousRacingTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_furious_racing_task, this, true);
        previewImage = findViewById(R.id.iv_preview);
    }

    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    /** Shows the task's preview: the finished one once done, else the plain one. */
    public void setTask(PaintingTaskBrief brief) {
        this.taskBrief = brief;
        String finished = brief.getPreviewFinish();
        String preview = finished != null ? finished : brief.getPreview(false, false);
        previewImage.setImageResource(0);
        if (ContextUtils.isValid(previewImage.getContext())) {
            previewImage.post(new PreviewLoadTask(previewImage, brief.getTaskType(), preview, 0));
        }
    }
}
