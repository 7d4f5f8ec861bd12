/*
 * Shows a puzzle event's pictures as a row of square views. onCreate reads the event id from the
 * intent. If the event is cached in PuzzleEventInfo it is shown at once. Otherwise the list is
 * fetched on TaskStore's executor, stored in TaskStore, cached, and shown on the UI thread.
 * startTask opens one picture in the painting screen.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatchListener;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;
import com.norsalix.art.view.PuzzleEventTaskView;
import com.paint.by.numbers.coloring.book.R;

import java.util.List;

/**
 * A puzzle event (opened from the event tab): its pictures, from the game server's list named by
 * the event's id, kept in PuzzleEventInfo.puzzleInfoMap; tapping one opens it in the painting
 * screen (ClickDispatchListener 12).
 */
public final class PuzzleEventActivity extends BaseActivity {
    public static final String EXTRA_ID = "id";
    /**
     * The size passed with the single list request; no further pages are requested.
     */
    public static final int MAX_TASKS = 100;

    /**
     * Null until the pictures come from the cache or the fetch; showTasks reads it, so it runs
     * only after this is set.
     */
    @Nullable
    public PuzzleEventInfo eventInfo;
    private LinearLayout taskContainer;

    public static Intent newIntent(Context context, EventItem event) {
        return new Intent(context, PuzzleEventActivity.class).putExtra(EXTRA_ID, event.getId());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_event);
        taskContainer = findViewById(R.id.ll_tasks);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        String id = getIntent().getStringExtra(EXTRA_ID);
        // Without an id the screen stays empty except for its close button.
        if (id == null) {
            return;
        }
        eventInfo = PuzzleEventInfo.puzzleInfoMap.get(id);
        if (eventInfo != null) {
            showTasks();
            return;
        }
        // execute() blocks until the response arrives, so the request must stay off the main
        // thread.
        TaskStore.executor.execute(() -> {
            List<PaintingTaskBrief> tasks = null;
            try {
                ResultData<List<PaintingTaskBrief>> result = RequestManager.getService().getKeyedTaskList(id, 0, MAX_TASKS).execute().body();
                // A null body and null data both count as a failure below.
                tasks = result == null ? null : result.getData();
                if (tasks != null) {
                    TaskStore.instance.putTaskBriefs(tasks);
                }
            } catch (Exception e) {
                Log.w("PuzzleEventActivity", "Loading event pictures failed", e);
                // Any exception, including one from putTaskBriefs, drops the list, so the failure
                // toast is shown.
                tasks = null;
            }
            // A final copy for the lambda, since tasks is reassigned.
            List<PaintingTaskBrief> loaded = tasks;
            runOnUiThread(() -> {
                // If the player left before the result arrived, nothing is shown or cached.
                if (isFinishing()) {
                    return;
                }
                if (loaded == null) {
                    Toast.makeText(this, R.string.toast_message_failed_to_fetch_picture, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Later openings of the same event read this entry and skip the request.
                PuzzleEventInfo info = new PuzzleEventInfo(id, true, loaded, new PuzzleEventInfo.SaveInfo());
                PuzzleEventInfo.puzzleInfoMap.put(id, info);
                eventInfo = info;
                showTasks();
            });
        });
    }

    private void showTasks() {
        // Cleared first, so a repeated call does not add the pictures twice.
        taskContainer.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.puzzle_event_task_size);
        for (PaintingTaskBrief task : eventInfo.getResList()) {
            PuzzleEventTaskView view = new PuzzleEventTaskView(this);
            view.setTask(task);
            view.setOnClickListener(new ClickDispatchListener(this, 12));
            taskContainer.addView(view, new ViewGroup.LayoutParams(size, size));
        }
    }

    /** Opens the picture in the painting screen. */
    public final void startTask(PaintingTaskBrief task) {
        String gifPreview = task.getGifPreview();
        String designerName = task.getDesignerName();
        // A null GIF preview or designer name is passed as an empty string; the flag is true only
        // for task type 1.
        PaintingApplication.ShareDialogLauncher.launch(gifPreview == null ? "" : gifPreview, task.getPreview(false, false),
                designerName == null ? "" : designerName, task.getTaskType() == 1);
        ClickDispatchListener.startActivityWithAdClickCheck(this,
                PaintingTaskActivity.IntentFactory.createIntent(this, task.getId(), "puzzle_event", null, null, null, null, null, null, 1016));
    }
}
