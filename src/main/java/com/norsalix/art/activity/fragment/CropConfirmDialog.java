/*
 * A two-button dialog for confirming a crop. The confirm click calls the public listener field, if
 * one is set, and then closes the dialog without checking saved state. The cancel click is handed
 * to ViewClickHandler. The caller sets the listener after creating the dialog and before the user
 * can click.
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
import com.ixvonix.lib.ViewClickHandler;

/**
 * Asks to confirm the crop: confirm tells the listener (CropActivity then crops and saves) and closes; cancel closes (ViewClickHandler 14).
 */
public final class CropConfirmDialog extends BaseDialogFragment {
    @Nullable
    public OnConfirmListener listener;

    public interface OnConfirmListener {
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
        View view = inflater.inflate(R.layout.dialog_crop_confirm, container, false);
        // The listener is called before the dismiss, so the caller acts first. If no listener is
        // set, confirm only closes the dialog.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewClickHandler(this, 14));
        return view;
    }
}
