package com.norsalix.art.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvonix.lib.WidgetViewModel;
import com.paint.by.numbers.coloring.book.R;

/** How to put the game's widget on the home screen; opening it clears the settings' "new" tip. */
public final class WidgetsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean(WidgetViewModel.KEY_TIPS_SEEN, true).apply();
        TextView view = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(R.string.widgets_text);
        setContentView(view);
    }
}
