/*
 * Handles the exit button of the exit-detail confirmation dialog: it logs a click event with
 * btn_text set to exit, closes the dialog, then calls the dialog's listener if one is set.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;

/** The exit confirmation's exit button (type 4): logged, the dialog closes and its listener confirms. */
public final class ExitConfirmClickListener implements View.OnClickListener {
    public final ExitDetailConfirmDialog dialog;
    public final int type;

    public ExitConfirmClickListener(ExitDetailConfirmDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = BundleFactory.create("btn_text", "exit");
        Analytics.logEvent(bundle, "PaintingTaskActivity_ExitWindow_onClick");
        // Allowing state loss keeps the dismiss from throwing when the host has already saved its
        // state.
        dialog.dismissAllowingStateLoss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
