package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A click listener of the lucky-flop dialog (and others, by action number).
 * 12: the close button closes the dialog.
 */
public final class LuckyFlopCloseClickListener implements View.OnClickListener {
    private final int action;
    private final PaintingTaskBrief brief;
    private final Object target;

    public LuckyFlopCloseClickListener(int action, PaintingTaskBrief brief, LuckyFlopDialogFragment dialog) {
        this.action = action;
        this.brief = brief;
        this.target = dialog;
    }

    @Override
    public void onClick(View view) {
        if (action == 12) {
            ((LuckyFlopDialogFragment) target).dismissAllowingStateLoss();
        }
    }
}
