package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.ReportConfirmDialog;

/** The report dialog's report button: hands the report to the dialog's listener and closes it. */
public final class ClickListenerGroup implements View.OnClickListener {
    public final ReportConfirmDialog dialog;
    public final int kind;

    public ClickListenerGroup(ReportConfirmDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ReportConfirmDialog.ReportListener listener = dialog.reportListener;
        if (listener != null) {
            listener.onReport();
        }
        dialog.dismissAllowingStateLoss();
    }
}
