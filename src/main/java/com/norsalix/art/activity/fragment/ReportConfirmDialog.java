/*
 * Confirmation dialog for a report. It inflates its layout, configures the dialog window while the
 * view is being created, and then attaches click handlers built with this fragment to the report
 * and cancel text views.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickActionGroup;
import com.ixvonix.lib.ClickListenerGroup;
import com.ixvonix.lib.DialogWindows;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReportConfirmDialog extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;
    @Nullable
    public ReportConfirmDialog.ReportListener reportListener;

    public interface ReportListener {
        void onReport();
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDialogStyle();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This two-argument inflate attaches the layout to a non-null container and then returns
        // the container; with a null container it returns the inflated layout itself.
        View view = inflater.inflate(R.layout.dialog_ugc_report_confirm, container);
        Dialog dialog = this.getDialog();
        Window window;
        // Window setup is skipped when getDialog or getWindow returns null, for instance when the
        // fragment is not being shown as a dialog.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            DialogWindows.configure(0, window, 1);
        }

        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each lookup is null-checked before the cast, so a missing view fails with an exception
        // that names the lookup, while a view of another type fails at the cast.
        View reportView = view.findViewById(R.id.tv_report);
        Intrinsics.checkNotNullExpressionValue(reportView, "view.findViewById(R.id.tv_report)");
        AppCompatTextView tvReport = (AppCompatTextView) reportView;
        tvReport.setOnClickListener(new ClickListenerGroup(this, 9));
        View cancelView = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.tv_cancel)");
        AppCompatTextView tvCancel = (AppCompatTextView) cancelView;
        tvCancel.setOnClickListener(new ClickActionGroup(this, 11));
    }
}
