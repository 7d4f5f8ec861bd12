/*
 * newInstance puts the result data, the result text and the listener straight into fields rather
 * than arguments, so they exist only on that instance. onCreate sets the title-less style first.
 * onCreateView then shows the text and gives the confirm button to ViewClickHandler with this
 * dialog and 15.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.book.R;

/**
 * Shows a result to confirm: confirming hands the result (its data and text) to the listener and
 * closes the dialog (ViewClickHandler 15).
 */
public final class ConfirmResultDialog extends BaseDialogFragment {
    /**
     * Either argument may be null.
     */
    public interface Listener {
        void onConfirm(@Nullable Object resultData, @Nullable String resultText);
    }

    @Nullable
    public Listener listener;
    @Nullable
    public Object resultData;
    @Nullable
    public String resultText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The message comes from resultText; a null value leaves it empty.
        View view = inflater.inflate(R.layout.dialog_confirm_result, container, false);
        ((TextView) view.findViewById(R.id.tv_message)).setText(resultText);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ViewClickHandler(this, 15));
        return view;
    }

    /** A dialog for the given result. */
    public static ConfirmResultDialog newInstance(@Nullable Object resultData, @Nullable String resultText, @Nullable Listener listener) {
        ConfirmResultDialog dialog = new ConfirmResultDialog();
        // These are public fields, so a caller can still change them after newInstance and before
        // the view is made.
        dialog.resultData = resultData;
        dialog.resultText = resultText;
        dialog.listener = listener;
        return dialog;
    }
}
