package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;

/**
 * A click listener of the lucky-flop dialog (and others, by action number).
 * 7: a tap on the revealed picture opens its task from the Discover tab, then closes the dialog.
 */
public final class LuckyFlopPictureClickListener implements View.OnClickListener {
    private final int action;
    private final PaintingTaskBrief brief;
    private final Object target;

    public LuckyFlopPictureClickListener(int action, PaintingTaskBrief brief, LuckyFlopDialogFragment dialog) {
        this.action = action;
        this.brief = brief;
        this.target = dialog;
    }

    @Override
    public void onClick(View view) {
        if (action == 7) {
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
