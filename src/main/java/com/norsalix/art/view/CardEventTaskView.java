/*
 * Shows one task slot of a card event, built from the view_card_event_task layout: a preview
 * loaded with Glide, a lock icon that also dims the preview, and a highlight border. The caller
 * sets the event and the task and toggles lock and highlight. The view keeps the event and task
 * only so they can be read back later, for example on a tap.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * One task slot of a card event: the task's picture, a lock over it until it is unlocked, and a
 * border while it is highlighted.
 */
public class CardEventTaskView extends FrameLayout {
    private final ImageView previewView;
    private final ImageView lockView;
    private final ImageView highlightView;
    private CardEventInfo cardEvent;
    private PaintingTaskBrief taskBrief;

    public CardEventTaskView(Context context) {
        this(context, null);
    }

    public CardEventTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_card_event_task, this, true);
        previewView = findViewById(R.id.iv_preview);
        lockView = findViewById(R.id.iv_lock);
        highlightView = findViewById(R.id.iv_highlight);
    }

    /** The event the slot belongs to. */
    public void setCardEvent(CardEventInfo cardEvent) {
        this.cardEvent = cardEvent;
    }

    public CardEventInfo getCardEvent() {
        return cardEvent;
    }

    public void setTask(PaintingTaskBrief task) {
        this.taskBrief = task;
        // A null task loads null, so Glide clears the preview and a reused slot does not keep the
        // previous picture.
        Glide.with(previewView).load(task != null ? task.getPreview(false, false) : null).into(previewView);
    }

    public PaintingTaskBrief getTaskBrief() {
        return taskBrief;
    }

    public void setLock(boolean lock) {
        lockView.setVisibility(lock ? VISIBLE : GONE);
        // Locked previews show at 40% opacity; unlocked ones are fully opaque.
        previewView.setAlpha(lock ? 0.4f : 1f);
    }

    public void setHighlight(boolean highlight) {
        highlightView.setVisibility(highlight ? VISIBLE : GONE);
    }
}
