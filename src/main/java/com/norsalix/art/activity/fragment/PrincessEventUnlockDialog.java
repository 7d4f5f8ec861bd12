/*
 * Builds its view entirely from arguments: a preview image loaded from a URL and task type, and a
 * start button that closes the dialog and passes the stored task id on. onStartTask is a plain
 * field, so a recreated dialog only closes on start.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.PreviewLoadTask;
import com.paint.by.numbers.coloring.book.R;

import kotlin.jvm.functions.Function1;

/**
 * Shows the princess event's picture just won with hearts ("preview_url", "task_type"); its start
 * button closes the dialog and hands the task id ("task_id") to onStartTask.
 */
public final class PrincessEventUnlockDialog extends BaseDialogFragment {
    @Nullable
    public Function1 onStartTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_princess_event_unlock, container, false);
        Bundle args = requireArguments();
        ImageView preview = view.findViewById(R.id.iv_preview);
        // Posting defers the load until after onCreateView returns. With no "task_type" argument
        // the type defaults to 1.
        preview.post(new PreviewLoadTask(preview, args.getInt("task_type", 1), args.getString("preview_url"), 0));
        // Read once and captured by the click lambda; a missing id becomes an empty string.
        String taskId = args.getString("task_id", "");
        view.findViewById(R.id.tv_start).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closing.
            dismissAllowingStateLoss();
            if (onStartTask != null) {
                onStartTask.invoke(taskId);
            }
        });
        return view;
    }
}
