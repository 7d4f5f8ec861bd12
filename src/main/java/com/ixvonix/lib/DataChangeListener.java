package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

/**
 * Hears the app's "misc_prefs" change while a screen shows; the number picks the screen. 3: the
 * princess event redraws its buttons (hearts, unlocks) when its saved state changes, while it is
 * resumed.
 */
public final class DataChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object target;
    public final int what;

    public DataChangeListener(Object target, int what) {
        this.target = target;
        this.what = what;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        switch (what) {
            case 3: {
                PrincessEventFragment fragment = (PrincessEventFragment) target;
                if ("prefPrincessEventInfo".equals(key) && fragment.isResumed && fragment.getView() != null) {
                    fragment.updateButtons();
                }
                break;
            }
        }
    }
}
