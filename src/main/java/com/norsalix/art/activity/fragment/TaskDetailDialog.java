package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.R;

/**
 * The detail dialog of a finished task (shown not cancelable, tag "task_detail_dialog"): its
 * picture, a close button, and a button (ClickDispatcher 4) that opens it in the painting screen
 * again. ViewClickHandler 11 opens it too, first loading the task from the game server, with the
 * progress bar showing, when its files are not ready.
 */
public final class TaskDetailDialog extends BaseDialogFragment {
    public static final String TAG = TaskDetailDialog.class.getSimpleName();

    public static final Companion Companion = new Companion();

    public String taskId;
    @Nullable
    public PaintingTaskBrief taskBrief;
    /** Where the dialog was opened from (2: an event page, 6: a picture list). */
    public int source;
    public ProgressBar downloadProgressBar;

    /** Builds the dialog for a task: its id, its brief when the caller has it, and the source. */
    public static final class TaskDetailDialogFactory {
        private TaskDetailDialogFactory() {
        }

        public static TaskDetailDialog newInstance(String taskId, @Nullable PaintingTaskBrief brief, int source) {
            TaskDetailDialog fragment = new TaskDetailDialog();
            Bundle args = new Bundle();
            args.putString("task_id", taskId);
            if (brief != null) {
                args.putSerializable("task", brief);
            }
            args.putInt("source", source);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final class Companion {
        public TaskDetailDialog newInstance(String taskId, @Nullable PaintingTaskBrief brief, int source) {
            return TaskDetailDialogFactory.newInstance(taskId, brief, source);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
        Bundle args = requireArguments();
        taskId = args.getString("task_id");
        taskBrief = (PaintingTaskBrief) args.getSerializable("task");
        if (taskBrief == null && taskId != null) {
            taskBrief = TaskStore.instance.getTaskBrief(taskId);
        }
        source = args.getInt("source");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gallery_task_detail, container, false);
        ImageView preview = view.findViewById(R.id.iv_preview);
        String saved = PaintingTask.getPreviewPath(inflater.getContext(), taskId);
        Object picture = saved != null ? saved : taskBrief != null ? taskBrief.getPreview(false, false) : null;
        if (picture != null) {
            Glide.with(this).load(picture).into(preview);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_button).setOnClickListener(new ClickDispatcher(this, 4));
        downloadProgressBar = view.findViewById(R.id.pb_download);
        Bundle bundle = new Bundle();
        bundle.putString("source", String.valueOf(source));
        EventTracker.logEvent(bundle, "TaskDetailDialog_show");
        return view;
    }

    /** The task's files are there: open it in the painting screen. */
    public void onResourceReady() {
        onButtonClick();
    }

    /** Opens the task in the painting screen and closes the dialog. */
    public void onButtonClick() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PaintingTaskActivity.Companion.startActivityWithBrandSafety(activity,
                PaintingTaskActivity.Companion.newIntent(activity, taskId, "task_detail", "", "", "", "", "", "", ""));
        dismissAllowingStateLoss();
    }

    /** Loads the task from the game server, then opens it; the progress bar runs meanwhile. */
    public void startDownload() {
        downloadProgressBar.setVisibility(View.VISIBLE);
        downloadProgressBar.setProgress(1);
        Handler main = new Handler(Looper.getMainLooper());
        TaskStore.executor.execute(() -> {
            PaintingTaskBrief loaded = TaskStore.instance.loadTaskBrief(taskId);
            main.post(() -> {
                downloadProgressBar.setProgress(loaded != null ? downloadProgressBar.getMax() : 0);
                downloadProgressBar.setVisibility(View.GONE);
                if (loaded != null && isAdded()) {
                    taskBrief = loaded;
                    onResourceReady();
                }
            });
        });
    }
}
