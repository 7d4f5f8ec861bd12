/*
 * Dialog fragment that, on every dismissal, reports a boolean result to an optional listener after
 * the base class has handled the dismiss.
 */
package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DismissibleDialogFragment extends BaseDialogFragment {
    /**
     * Stays false unless it is set before the dialog is dismissed; onDismiss passes whatever value
     * it holds then, and with no listener set nothing is reported.
     */
    public boolean dismissResult = false;
    @Nullable
    public DismissibleDialogFragment.DismissListener dismissListener;

    public interface DismissListener {
        void onDismissed(boolean result);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDialogStyle();
    }

    @Override
    public final void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        DismissibleDialogFragment.DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismissed(dismissResult);
        }

    }

}
