package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;

/**
 * One Easter picture: its preview, covered by a lock while the picture is not redeemed yet.
 */
public final class EasterTaskView extends FrameLayout {
    private final AppCompatImageView previewView;
    private final AppCompatImageView lockView;
    @Nullable
    private PaintingTaskBrief taskBrief;
    private boolean locked;

    public EasterTaskView(Context context) {
        this(context, null);
    }

    public EasterTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        previewView = new AppCompatImageView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lockView = new AppCompatImageView(context);
        lockView.setImageResource(android.R.drawable.ic_lock_lock);
        lockView.setVisibility(GONE);
        addView(lockView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Nullable
    public final PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    /** Shows the picture's preview. */
    public final void setTask(@Nullable PaintingTaskBrief task) {
        this.taskBrief = task;
        if (task == null || task.getPreview() == null) {
            previewView.setImageDrawable(null);
        } else {
            Glide.with(previewView).load(RequestManager.fileUrl(getContext(), task.getPreview())).into(previewView);
        }
    }

    public final boolean getLocked() {
        return locked;
    }

    public final void setLock(boolean locked) {
        this.locked = locked;
        lockView.setVisibility(locked ? VISIBLE : GONE);
    }
}
