/*
 * Shows a full-screen guide dialog whose only button opens the task list activity on its daily
 * tab. onCreateView builds the view binding and fails fast if a required child view is absent.
 * onViewCreated, which runs after it, sizes the window, marks the guide as shown in preferences,
 * wires the button and logs that the dialog opened. The button handler logs the click, launches
 * the activity through startActivitySafely and then dismisses the dialog.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppPrefs;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.DialogDailyCalendarLayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.ViewClickUtils;
import com.paint.by.numbers.coloring.book.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.view.RobotoBlackTextView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One-time guide dialog of the daily calendar that leads to the daily page.
 */
public final class DailyCalendarDialog extends BaseDialogFragment {
    /**
     * Assigned only in onCreateView; onViewCreated reads it and throws Kotlin's
     * uninitialized-property exception if it is still null.
     */
    public DialogDailyCalendarLayoutBinding binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDialogStyle();
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_daily_calendar_layout, container, false);
        // missingId always holds the view currently being looked up, so the exception below names
        // the first one not found: with iv_content present but tv_check_it absent, the message
        // names tv_check_it. iv_content is only checked for presence and is not kept in the
        // binding.
        int missingId = R.id.iv_content;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_content) != null) {
            missingId = R.id.tv_check_it;
            RobotoBlackTextView tvCheckIt = (RobotoBlackTextView) ViewBindings.findChildViewById(view, R.id.tv_check_it);
            if (tvCheckIt != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // type fails here with a ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                this.binding = new DialogDailyCalendarLayoutBinding(root, tvCheckIt);
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Color 0 is fully transparent, so only the layout's own drawing shows; a width and
            // height of -1 are MATCH_PARENT, which stretches the window over the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.width = -1;
                params.height = -1;
            }
        }

        String prefKey = "prefDailyCalendarDialogShown";
        boolean shown = true;
        // The flag is written as soon as the view exists, not on the button tap, so closing the
        // dialog any other way still counts as shown.
        AppPrefs.putBoolean(prefKey, shown);
        DialogDailyCalendarLayoutBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RobotoBlackTextView checkIt = currentBinding.tvCheckIt;
        Intrinsics.checkNotNullExpressionValue(checkIt, "binding.tvCheckIt");
        final class CheckItClickAction extends Lambda implements Function1 {
            CheckItClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                View it = (View) value;
                Intrinsics.checkNotNullParameter(it, "it");
                Bundle params = BundleFactory.bundleOf("button", "Check it out");
                Analytics.logger.logEvent(params, "Daily_GuideDialog_onClick");
                Context context = it.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                // The guide leads to the daily page. (6 was Kotlin's default-argument mask, from and
                // clearTop left to their defaults as 48 and 768 in other factory calls, not a tab.)
                startActivitySafely(DailyCalendarDialog.this, PaintingTaskListActivity.Companion.newIntent(context, null, false, true, PaintingTaskListActivity.TAB_DAILY));
                // Dismissing with state loss allowed avoids the IllegalStateException that a plain
                // dismiss throws once the host has saved its instance state.
                DailyCalendarDialog.this.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
        ViewClickUtils.setClickAction(checkIt, new CheckItClickAction());
        Analytics.logger.logSimpleEvent("Daily_GuideDialog_onCreate");
    }

    // Starts the activity through SafeDK's ad-click detection.
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored silently, with no ad-click detection and no launch.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
