/*
 * Maps each changed Easter preference key to the page update it needs: the egg count, the redeem
 * state, or a refresh of the check-in day views; other keys are ignored.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.view.EasterCheckInDayView;

/**
 * Keeps the Easter page in step with its preferences while it is started: the egg count, the
 * redeemed rewards and the check-in days.
 */
public final class EasterPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EasterFragment fragment;

    public EasterPrefsListener(EasterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Without a view there is nothing to redraw, and a null key would make the string switch
        // throw.
        if (fragment.getView() == null || key == null) {
            return;
        }
        switch (key) {
            case "pref2024EasterEggCount":
                fragment.updateOwnCount();
                break;
            case "pref2024EasterRedeemSet":
                fragment.updateRedeemState();
                break;
            case "pref2024EasterCheckInDateSet":
                // Each of the ten day slots is refreshed; a slot with no view is skipped.
                for (int i = 0; i < 10; i++) {
                    EasterCheckInDayView day = fragment.getCheckInDayView(i);
                    if (day != null) {
                        day.refresh();
                    }
                }
                break;
            default:
                break;
        }
    }
}
