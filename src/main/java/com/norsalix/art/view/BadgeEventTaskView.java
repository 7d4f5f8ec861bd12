package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;

/**
 * One picture of a badge event: its preview, marked done once the event counts it finished. A tap
 * on it opens or unlocks the picture (ClickDispatchListener 4).
 */
public final class BadgeEventTaskView extends FrameLayout {
    private final AppCompatImageView previewView;
    private final TextView doneView;
    @Nullable
    private PaintingTaskBrief taskBrief;

    public BadgeEventTaskView(Context context) {
        this(context, null);
    }

    public BadgeEventTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        previewView = new AppCompatImageView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        doneView = new TextView(context);
        doneView.setText("\u2713");
        doneView.setVisibility(GONE);
        addView(doneView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    /** A square cell: as high as the slot's share of the row is wide. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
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

    /** Marks the picture done when the event has it among its finished tasks. */
    public final void setBadgeEvent(@Nullable BadgeEventInfo event) {
        boolean done = event != null && taskBrief != null
                && event.getBadgeEventSaveInfo().getFinishedTaskIdSet().contains(taskBrief.getId());
        doneView.setVisibility(done ? VISIBLE : GONE);
    }
}
