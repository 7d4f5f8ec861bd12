package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/** The playing-time reward's claim button (type 13): the diamonds are added and shown flying off. */
public final class ClaimClickListener implements View.OnClickListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int type;

    public ClaimClickListener(PlayingTimeTaskFinishActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.claimDiamonds();
        activity.playRewardNotifyAnimation();
    }
}
