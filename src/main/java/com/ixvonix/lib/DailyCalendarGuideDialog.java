/*
 * Shows the daily calendar's introduction as a dialog. onCreate applies the dialog style, and
 * onCreateView inflates the guide layout and hands its close button to ScreenClickDispatcher
 * branch 24, which logs and closes the dialog.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.activity.fragment.BaseDialogFragment;

/**
 * Introduces the daily calendar; the close button logs and closes (ScreenClickDispatcher 24).
 */
public final class DailyCalendarGuideDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment returns the view and the
        // framework attaches it to the container.
        View view = inflater.inflate(R.layout.dialog_daily_calendar_guide, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new ScreenClickDispatcher(this, 24));
        return view;
    }
}
