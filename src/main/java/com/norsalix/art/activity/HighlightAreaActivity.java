/*
 * A ChoiceScreen over the highlight pattern preference: choice index i stands for PATTERNS[i],
 * which current reads back and store writes.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.PrefUtils;
import com.paint.by.numbers.coloring.book.R;

/** The highlight pattern of the areas to paint ("prefHighlightAreaPattern": 1 gray, 3 blue grid, 4 pink grid). */
public final class HighlightAreaActivity extends ChoiceScreen {
    private static final int[] PATTERNS = {1, 3, 4};

    @Override int titleRes() { return R.string.highlight_area_title; }

    @Override int[] choiceRes() {
        return new int[]{R.string.highlight_area_gray, R.string.highlight_area_grid_blue, R.string.highlight_area_grid_pink};
    }

    @Override int current() {
        int pattern = PrefUtils.getInt(getApplicationContext(), 3, "prefHighlightAreaPattern");
        // A stored value missing from PATTERNS, such as 2, matches no choice and gives -1.
        for (int i = 0; i < PATTERNS.length; i++) {
            if (PATTERNS[i] == pattern) return i;
        }
        return -1;
    }

    /**
     * Index 1 stores 3; an index outside 0 to 2 throws.
     */
    @Override void store(int index) { PrefUtils.putInt(getApplicationContext(), PATTERNS[index], "prefHighlightAreaPattern"); }
}
