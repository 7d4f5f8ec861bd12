/*
 * Mirrors the action dialog but with a cancel button. The message travels in the arguments from
 * newInstance, and the style is set in onCreate so it applies when the dialog is built. The
 * button's click goes to ClickDispatchListener with this dialog and 20. Listener is the dialog's
 * own one-method interface, which the caller sets as a public field.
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

/**
 * A message with a cancel button: the listener is told, then the dialog closes (ClickDispatchListener 20).
 */
public final class CancelableDialog extends BaseDialogFragment {
    @Nullable
    public Listener listener;

    /**
     * Implemented by the caller and assigned to listener; it may stay null.
     */
    public interface Listener {
        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cancelable, container, false);
        // With no arguments the message view gets null text.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args == null ? null : args.getCharSequence(KEY_MESSAGE));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ClickDispatchListener(this, 20));
        return view;
    }

    public static final String KEY_MESSAGE = "key_message";

    /** A dialog showing the given message. */
    public static CancelableDialog newInstance(CharSequence message) {
        CancelableDialog dialog = new CancelableDialog();
        Bundle args = new Bundle();
        args.putCharSequence(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }
}
