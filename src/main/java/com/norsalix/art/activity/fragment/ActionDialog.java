/*
 * Builds a one-button message dialog. newInstance puts the message in the arguments, onCreate sets
 * the title-less style before the dialog exists, and onCreateView shows the message and hands the
 * button to ClickDispatchListener with this dialog and 15. The listener is a plain field the
 * caller sets after newInstance; only the message is kept in the arguments.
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
import com.ixvonix.lib.DialogActionListener;

/**
 * A message with one action button: the listener runs, then the dialog closes (ClickDispatchListener 15; ViewClickHandler 7 does the same).
 */
public final class ActionDialog extends BaseDialogFragment {
    @Nullable
    public DialogActionListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, so it is called here and not in
        // onCreateView.
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_action, container, false);
        // Missing arguments or a missing message leave the text empty.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args == null ? null : args.getCharSequence(KEY_MESSAGE));
        view.findViewById(R.id.tv_action).setOnClickListener(new ClickDispatchListener(this, 15));
        return view;
    }

    public static final String KEY_MESSAGE = "key_message";

    /** A dialog showing the given message. */
    public static ActionDialog newInstance(CharSequence message) {
        ActionDialog dialog = new ActionDialog();
        Bundle args = new Bundle();
        args.putCharSequence(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }
}
