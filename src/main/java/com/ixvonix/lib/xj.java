package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;

/**
 * A click listener shared by dialogs; type picks the branch and the target is that branch's dialog.
 * 26: the painting exit confirmation's close button (logged, the dialog closes, painting goes on).
 */
public final class xj implements View.OnClickListener {
    public final Object target;
    public final int type;

    public xj(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 26:
            default: {
                ExitDetailConfirmDialog dialog = (ExitDetailConfirmDialog) target;
                Bundle bundle = BundleFactory.create("btn_text", "close");
                Analytics.logEvent(bundle, "PaintingTaskActivity_ExitWindow_onClick");
                dialog.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
