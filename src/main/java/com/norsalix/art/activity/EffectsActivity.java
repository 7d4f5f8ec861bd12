/*
 * Maps ChoiceScreen's row index to one boolean setting: row 0 is on and row 1 is off.
 */
package com.norsalix.art.activity;

import android.content.Context;

import com.ixvonix.lib.FeatureConfig;
import com.paint.by.numbers.coloring.book.R;

/** The painting animation effect, on or off ("prefAnimEffectThumbnail"; the build's default). */
public final class EffectsActivity extends ChoiceScreen {
    @Override int titleRes() { return R.string.effects_title; }

    @Override int[] choiceRes() { return new int[]{R.string.effects_on, R.string.effects_off}; }

    @Override int current() {
        // When nothing is stored yet, FeatureConfig.paintAnimEffect decides the marked row; for
        // example, false marks row 1.
        return getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getBoolean("prefAnimEffectThumbnail", FeatureConfig.paintAnimEffect) ? 0 : 1;
    }

    @Override void store(int index) {
        // apply writes in the background, and the screen finishes right after store, so the value
        // is not read back here.
        getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("prefAnimEffectThumbnail", index == 0).apply();
    }
}
