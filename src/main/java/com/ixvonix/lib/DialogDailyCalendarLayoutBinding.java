/*
 * Holds the two views of the daily calendar dialog's layout, passed in by the caller and kept
 * final. getRoot returns the ConstraintLayout, as ViewBinding requires, so callers can use this
 * like any other binding.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.RobotoBlackTextView;

/** View binding of dialog_daily_calendar_layout: its root and the check-it button. */
public final class DialogDailyCalendarLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RobotoBlackTextView tvCheckIt;

    public DialogDailyCalendarLayoutBinding(@NonNull ConstraintLayout root, @NonNull RobotoBlackTextView tvCheckIt) {
        this.root = root;
        this.tvCheckIt = tvCheckIt;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
