/*
 * A text-only dialog that schedules its own close. newInstance stores the message and the delay in
 * the arguments. onCreateView reads them, hides the close icon and posts ActionRunnable on the
 * view after that delay.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ActionRunnable;
import com.paint.by.numbers.coloring.book.R;

/**
 * A message that closes itself after its duration (ActionRunnable 4).
 */
public final class DelayedDismissDialog extends BaseDialogFragment {
    public static final String TAG = "DelayedDismissDialog";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_DURATION = "key_duration";

    /**
     * For example, newInstance(text, 1500) closes the dialog about 1.5 seconds after its view is
     * created.
     */
    public static DelayedDismissDialog newInstance(CharSequence message, long durationMs) {
        DelayedDismissDialog dialog = new DelayedDismissDialog();
        Bundle args = new Bundle();
        args.putCharSequence(KEY_MESSAGE, message);
        args.putLong(KEY_DURATION, durationMs);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args == null ? null : args.getCharSequence(KEY_MESSAGE));
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        // With no arguments, the message is empty and the delay is 0, so the runnable runs on the
        // next turn of the main loop.
        view.postDelayed(new ActionRunnable(this, 4), args == null ? 0L : args.getLong(KEY_DURATION));
        return view;
    }
}
