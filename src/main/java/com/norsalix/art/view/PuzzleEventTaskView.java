/*
 * Holds one task brief and shows its preview in a full-size image view built in code rather than
 * inflated. setTask stores the brief, then either clears the image or has Glide load the preview's
 * file URL into it; getTaskBrief hands the stored brief back, and it is null until a task is set.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;

/**
 * One picture of a puzzle event: its preview. A tap on it opens the picture (ClickDispatchListener 12).
 */
public final class PuzzleEventTaskView extends FrameLayout {
    private final AppCompatImageView previewView;
    @Nullable
    private PaintingTaskBrief taskBrief;

    public PuzzleEventTaskView(Context context) {
        this(context, null);
    }

    public PuzzleEventTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        previewView = new AppCompatImageView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public final PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    /** Shows the picture's preview. */
    public final void setTask(@Nullable PaintingTaskBrief task) {
        this.taskBrief = task;
        // A null task or a task without a preview clears whatever image was shown before, instead
        // of leaving the old picture in place.
        if (task == null || task.getPreview() == null) {
            previewView.setImageDrawable(null);
        } else {
            Glide.with(previewView).load(RequestManager.fileUrl(getContext(), task.getPreview())).into(previewView);
        }
    }
}
