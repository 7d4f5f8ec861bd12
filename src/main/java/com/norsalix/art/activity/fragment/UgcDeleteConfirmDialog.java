/*
 * Builds a two-button alert. The positive button passes the confirmation to whatever object the
 * caller put in the public listener field, and the negative button only dismisses. The listener
 * lives only in that field and not in the arguments, so a dialog that Android recreates through
 * the default constructor starts with it null.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.paint.by.numbers.coloring.book.R;

/** Asks before the user's own picture is deleted; the listener is told when the user confirms. */
public final class UgcDeleteConfirmDialog extends DialogFragment {
    public interface Listener {
        void onConfirm();
    }

    @Nullable
    public Listener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.ugc_delete_confirm_title)
                .setPositiveButton(R.string.ugc_delete_confirm_delete, (dialog, which) -> {
                    // With no listener set, confirming is a no-op and the alert just closes by
                    // itself.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismissAllowingStateLoss())
                .create();
    }
}
