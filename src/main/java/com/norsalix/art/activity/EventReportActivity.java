/*
 * Shows a text report of event entries held in a shared static list, filtered by what the user
 * types. Each entry is a name with an optional detail, and filterEvents rebuilds the whole report
 * text from the list. onStart calls it with the current input, so the report is fresh whenever the
 * screen becomes visible. The text watcher and the delete button handler are each given this
 * activity.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ScreenClickDispatcher;
import com.ixvonix.lib.EventFilterWatcher;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventReportActivity extends BaseActivity {
    public AppCompatEditText inputField;
    public AppCompatImageView deleteIcon;
    public AppCompatTextView reportText;
    @NotNull
    public static final Lazy<List<Pair<String, String>>> filteredEvents = LazyKt.lazy(ListFactory.INSTANCE);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_report);
        View findViewById = findViewById(R.id.et_input);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.et_input)");
        this.inputField = (AppCompatEditText) findViewById;
        View findViewById2 = findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.iv_delete)");
        this.deleteIcon = (AppCompatImageView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_text)");
        this.reportText = (AppCompatTextView) findViewById3;
        TextView textView = this.inputField;
        if (textView != null) {
            textView.addTextChangedListener(new EventFilterWatcher(this));
            View view = this.deleteIcon;
            if (view != null) {
                view.setOnClickListener(new ScreenClickDispatcher(this, 12));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivDelete");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("etInput");
            throw null;
        }
    }

    /** The filter field, as the delete button's handler reads it. */
    public final AppCompatEditText getEtInput() {
        return this.inputField;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppCompatEditText appCompatEditText = this.inputField;
        // An empty field or a null Editable gives the empty string, which filterEvents treats as
        // blank and so lists every entry.
        String str = "";
        if (appCompatEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etInput");
            throw null;
        }
        Editable text = appCompatEditText.getText();
        if (text != null) {
            str = text.toString();
        }
        filterEvents(str);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Rebuilds the report from scratch on each call rather than appending to the current text.
     */
    public final void filterEvents(String keyName) {
        StringBuilder builder = new StringBuilder();
        for (Object element : (List) filteredEvents.getValue()) {
            Pair pair = (Pair) element;
            // A blank key keeps every entry; otherwise the entry name must contain the key,
            // ignoring case, e.g. key LEVEL matches level_start.
            if (StringsKt.isBlank(keyName) || StringsKt.contains((CharSequence) pair.getFirst(), keyName, true)) {
                builder.append((String) pair.getFirst());
                // Each entry is written as its name, then a newline, tab and detail when the
                // detail is non-null, then a newline. For example, (level_start, id=3) becomes
                // level_start, newline, tab, id=3, newline.
                if (pair.getSecond() != null) {
                    builder.append("\n\t");
                    builder.append(pair.getSecond());
                }
                builder.append("\n");
            }
        }
        AppCompatTextView appCompatTextView = this.reportText;
        if (appCompatTextView != null) {
            appCompatTextView.setText(builder.toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvText");
            throw null;
        }
    }
}
