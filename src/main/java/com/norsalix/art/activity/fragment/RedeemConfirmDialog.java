package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.paint.by.numbers.coloring.book.R;

/**
 * Asks before an event reward is bought with its price ("count" argument, in the event's eggs);
 * the listener is told when the user confirms.
 */
public final class RedeemConfirmDialog extends DialogFragment {
    public interface Listener {
        void onConfirm();
    }

    @Nullable
    public Listener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        int count = arguments == null ? 0 : arguments.getInt("count");
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.redeem_confirm_message, count))
                .setPositiveButton(R.string.redeem_confirm_ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismissAllowingStateLoss())
                .create();
    }
}
