/*
 * Closes the report confirmation dialog on a tap without calling its report listener, unlike
 * ClickListenerGroup, which calls that listener first.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.ReportConfirmDialog;

/** The report dialog's cancel button: closes the dialog without reporting. */
public final class ClickActionGroup implements View.OnClickListener {
    public final ReportConfirmDialog dialog;
    public final int kind;

    public ClickActionGroup(ReportConfirmDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets the dismissal go through without throwing, even after the host
        // has already saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
