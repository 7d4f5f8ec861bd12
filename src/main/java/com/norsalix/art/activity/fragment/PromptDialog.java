/*
 * A message dialog with accept and close views. newInstance stores the message under KEY_MESSAGE,
 * onCreateView shows it, and it binds accept and close to two different handler classes, each
 * built from this fragment. The listener is a plain field that the caller sets and that recreation
 * clears.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.ixvonix.lib.ClickDispatchListener;
import com.ixvonix.lib.ClickHandler;

/**
 * A message to accept: accepting tells the listener and closes (ClickDispatchListener 18); the close button only closes (ClickHandler kind 16).
 */
public final class PromptDialog extends BaseDialogFragment {
    @Nullable
    public Listener listener;

    public interface Listener {
        void onAccept();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_prompt, container, false);
        // getArguments is null if the dialog was constructed directly; the text then becomes null,
        // which a TextView shows as empty.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args == null ? null : args.getCharSequence(KEY_MESSAGE));
        // Accept and close use different handler classes and kind numbers, so they are not
        // interchangeable.
        view.findViewById(R.id.tv_accept).setOnClickListener(new ClickDispatchListener(this, 18));
        view.findViewById(R.id.iv_close).setOnClickListener(new ClickHandler(this, 16));
        return view;
    }

    public static final String KEY_MESSAGE = "key_message";

    /** A dialog showing the given message. */
    public static PromptDialog newInstance(CharSequence message) {
        // The message goes into arguments rather than a field, so it survives recreation of the
        // fragment.
        PromptDialog dialog = new PromptDialog();
        Bundle args = new Bundle();
        args.putCharSequence(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }
}
