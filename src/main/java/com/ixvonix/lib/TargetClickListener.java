/*
 * Routes a click by its what number: 5 starts the achievements screen from My works and logs the
 * tap, and any other number redeems the Easter greeting card reward. Each constructor stores the
 * fragment that its branch later casts target back to.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.AchievementClickCallback;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * 5: My works' achievement badges open the achievements screen; 25: the Easter event's greeting
 * card reward is redeemed.
 */
public final class TargetClickListener implements View.OnClickListener {
    public final int what;
    /**
     * Either a MyWorksFragment or an EasterFragment; onClick casts by what, so what must match the
     * constructor used.
     */
    public final Object target;
    public final FragmentActivity activity;

    public TargetClickListener(int what, MyWorksFragment fragment, FragmentActivity activity) {
        this.what = what;
        this.target = fragment;
        this.activity = activity;
    }

    public TargetClickListener(EasterFragment fragment, int what) {
        this.what = what;
        this.target = fragment;
        // Only branch 5 reads activity, as the Intent's context.
        this.activity = null;
    }

    @Override
    public void onClick(View v) {
        if (what == 5) {
            MyWorksFragment fragment = (MyWorksFragment) target;
            AchievementClickCallback.startActivityFromFragment(fragment, new Intent(activity, AchievementActivity.class));
            Analytics.INSTANCE.logEvent_Alpha("MyWorks_Honor_onClick");
        } else {
            ((EasterFragment) target).redeemReward("redeem_greeting_card");
        }
    }
}
