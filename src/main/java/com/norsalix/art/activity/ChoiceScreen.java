package com.norsalix.art.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain body of the settings' choice screens (skin, highlight areas, effects): a title and one
 * row per choice; the row of the current choice is marked, a tap stores the choice and closes.
 */
abstract class ChoiceScreen extends BaseActivity {
    /** The title, the rows' texts and the index of the current choice. */
    abstract int titleRes();

    abstract int[] choiceRes();

    abstract int current();

    abstract void store(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(titleRes());
        title.setTextSize(20);
        list.addView(title);
        int[] choices = choiceRes();
        for (int i = 0; i < choices.length; i++) {
            final int index = i;
            TextView row = new TextView(this);
            row.setText((i == current() ? "\u2713 " : "   ") + getString(choices[i]));
            row.setTextSize(18);
            row.setPadding(0, pad, 0, pad);
            row.setOnClickListener(v -> {
                store(index);
                finish();
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
