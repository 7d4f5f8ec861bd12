/*
 * Shows a message from its arguments with a confirm text and a close icon; newInstance stores the
 * message under KEY_MESSAGE and onCreateView reads it back. The two controls go to different
 * handlers, ClickDispatchListener 24 and ClickHandler 13, each handed this fragment, while
 * listener is a public field the caller sets before showing.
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
 * A notice to confirm: confirming tells the listener and closes (ClickDispatchListener 24); the close button only closes (ClickHandler kind 13).
 */
public final class NoticeDialog extends BaseDialogFragment {
    /**
     * May be null; being a plain field, it is not restored when the system recreates the fragment,
     * so it has to be set again.
     */
    @Nullable
    public Listener listener;

    public interface Listener {
        void onConfirm();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        // Without arguments the message is null and the text stays empty.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args == null ? null : args.getCharSequence(KEY_MESSAGE));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ClickDispatchListener(this, 24));
        view.findViewById(R.id.iv_close).setOnClickListener(new ClickHandler(this, 13));
        return view;
    }

    public static final String KEY_MESSAGE = "key_message";

    /** A dialog showing the given message. */
    public static NoticeDialog newInstance(CharSequence message) {
        NoticeDialog dialog = new NoticeDialog();
        Bundle args = new Bundle();
        args.putCharSequence(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }
}
