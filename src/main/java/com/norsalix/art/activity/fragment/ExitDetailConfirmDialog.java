/*
 * Asks the user to confirm leaving the painting screen and shows how far along the painting is.
 * Factory.create stores the percentage as text in the arguments and makes the dialog
 * non-cancelable. onCreate calls setupDialog, and onCreateView inflates the layout and sets the
 * window background. onViewCreated turns the argument into a colored HTML subtitle, wires the
 * close, exit and cancel buttons, and logs an open event.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.EventLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.ixvonix.lib.WindowHelper;
import com.ixvonix.lib.ExitConfirmClickListener;
import com.ixvonix.lib.DialogClickDispatcher;
import com.paint.by.numbers.coloring.book.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExitDetailConfirmDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public AppCompatTextView subtitleView;
    @Nullable
    public Callback listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.dialog_exit_detail_confirm, container);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setBackground(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without an activity, no views are wired and the layout shows as inflated.
        if (this.getActivity() == null) {
            return;
        }

        View closeView = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.iv_close)");
        ((AppCompatImageView) closeView).setOnClickListener(new DialogClickDispatcher(this, 26));

        View subtitle = view.findViewById(R.id.tv_subtitle_1);
        Intrinsics.checkNotNullExpressionValue(subtitle, "view.findViewById(R.id.tv_subtitle_1)");
        this.subtitleView = (AppCompatTextView) subtitle;
        Bundle args = this.getArguments();
        String percentage;
        // A missing bundle or missing key gives an empty percentage, so the subtitle still formats
        // without throwing.
        if (args == null || (percentage = args.getString("percentage")) == null) {
            percentage = "";
        }
        // For example, Factory.create(40) stores "40%", which fills the subtitle's format
        // argument.
        String titleText = this.getResources().getString(R.string.exit_detail_confirm_subtitle_1, percentage);
        Intrinsics.checkNotNullExpressionValue(titleText, "resources.getString(R.st…m_subtitle_1, percentage)");
        Context context = this.getActivity();
        String colorText;
        // The activity's color string replaces every literal #F6525F in the formatted subtitle
        // before parsing. With no activity, the literal is replaced by itself and the text is
        // unchanged.
        if (context == null || (colorText = context.getString(R.string.exit_dialog_progress_value_text_color)) == null) {
            colorText = "#F6525F";
        }

        // Parsed as HTML, so markup in the resource string becomes styled spans in the TextView.
        Spanned spanned = HtmlCompat.fromHtml(StringsKt.replace(titleText, "#F6525F", colorText, false),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        AppCompatTextView subtitleView = this.subtitleView;
        if (subtitleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
            throw null;
        }

        subtitleView.setText(spanned);
        View exitView = view.findViewById(R.id.tv_exit);
        Intrinsics.checkNotNullExpressionValue(exitView, "view.findViewById(R.id.tv_exit)");
        ((AppCompatTextView) exitView).setOnClickListener(new ExitConfirmClickListener(this, 4));
        View cancelView = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.tv_cancel)");
        ((AppCompatTextView) cancelView).setOnClickListener(new ClickHandler(this, 3));
        // The event is logged on each view creation, so a rebuilt view logs it again.
        Context appContext = EventLogger.appContext;
        EventLogger.Companion.logSimpleEvent("PaintingTaskActivity_ExitWindow_onCreate");
    }

    /**
     * Single hook for the confirm action.
     */
    public interface Callback {

        void onConfirm();
    }

    /**
     * Builds the dialog together with its arguments, so the subtitle has a percentage to show.
     */
    public static final class Factory {
        @NotNull
        public static ExitDetailConfirmDialog create(int percentage) {
            ExitDetailConfirmDialog dialog = new ExitDetailConfirmDialog();
            // Non-cancelable: the back key and outside touches do not close it, so the user must
            // use the dialog's buttons.
            dialog.setCancelable(false);
            Bundle args = new Bundle();
            // For example, 40 becomes "40%". The value is not range-checked, so -5 gives "-5%".
            args.putString("percentage", "" + percentage + "%");
            dialog.setArguments(args);
            return dialog;
        }
    }
}
