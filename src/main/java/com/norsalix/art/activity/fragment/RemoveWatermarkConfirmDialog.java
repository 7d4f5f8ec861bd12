/*
 * Shows a yes/no confirmation about removing the watermark. onCreate runs setupDialog, and
 * onCreateView inflates the layout and sets the window background. onViewCreated wires cancel to
 * close the dialog, and OK to call the optional Callback and then close.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.book.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveWatermarkConfirmDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public interface Callback {

        void onConfirm();
    }

    @Nullable
    public Callback listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.dialog_remove_watermark_confirm, container);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setBackground(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without an activity, the buttons get no listeners.
        if (getActivity() == null) {
            return;
        }

        // Cancel closes the dialog without telling the listener.
        View cancelTv = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelTv, "view.findViewById(R.id.tv_cancel)");
        ((AppCompatTextView) cancelTv).setOnClickListener(v -> dismissAllowingStateLoss());

        View confirmTv = view.findViewById(R.id.tv_ok);
        Intrinsics.checkNotNullExpressionValue(confirmTv, "view.findViewById(R.id.tv_ok)");
        ((AppCompatTextView) confirmTv).setOnClickListener(v -> {
            // The callback runs first, then the dialog closes even if its state was already saved.
            if (listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
    }
}
