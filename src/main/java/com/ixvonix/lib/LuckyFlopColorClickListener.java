package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;

/**
 * A click listener of the lucky-flop dialog (and others, by action number).
 * 8: the colour button opens the revealed task from the Discover tab, then closes the dialog.
 */
public final class LuckyFlopColorClickListener implements View.OnClickListener {
    private final int action;
    private final PaintingTaskBrief brief;
    private final Object target;

    public LuckyFlopColorClickListener(int action, PaintingTaskBrief brief, LuckyFlopDialogFragment dialog) {
        this.action = action;
        this.brief = brief;
        this.target = dialog;
    }

    @Override
    public void onClick(View view) {
        if (action == 8) {
            LuckyFlopDialogFragment dialog = (LuckyFlopDialogFragment) target;
            Fragment parent = dialog.getParentFragment();
            if (brief != null && parent instanceof DiscoverFragment) {
                ((DiscoverFragment) parent).onTaskClick(brief, "discover_lucky_flop", null, () -> {
                    dialog.dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                });
            } else {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
