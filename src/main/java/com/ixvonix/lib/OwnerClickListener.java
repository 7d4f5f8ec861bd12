/*
 * Passes a tap to the Easter screen as a request to redeem the wallpaper reward.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.EasterFragment;

/** The Easter event's wallpaper reward (branch 1): redeems it for eggs. */
public final class OwnerClickListener implements View.OnClickListener {
    public final EasterFragment fragment;
    public final int what;

    public OwnerClickListener(EasterFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        // The reward is named by this fixed key, and the fragment decides what redeeming it does.
        fragment.redeemReward("redeem_wallpaper");
    }
}
