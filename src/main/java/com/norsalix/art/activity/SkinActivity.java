/*
 * Gives the shared choice screen its title, two choices and stored index; the chosen index is
 * saved as the pref value, so choice order must match those numbers.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.PrefUtils;
import com.paint.by.numbers.coloring.book.R;

/** The skin choice ("prefSkin": 0 default, 1 Halloween). */
public final class SkinActivity extends ChoiceScreen {
    @Override int titleRes() { return R.string.skin_title; }

    @Override int[] choiceRes() { return new int[]{R.string.skin_default, R.string.skin_halloween}; }

    @Override int current() { return PrefUtils.getInt(getApplicationContext(), 0, "prefSkin"); }

    @Override void store(int index) { PrefUtils.putInt(getApplicationContext(), index, "prefSkin"); }
}
