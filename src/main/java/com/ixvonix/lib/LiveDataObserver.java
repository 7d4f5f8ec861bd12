package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/** The diamond reward screen's diamond count (type 2): each new count is shown in its counter. */
public final class LiveDataObserver implements Observer<Object> {
    public final DiamondRewardFinishActivity activity;
    public final int type;

    public LiveDataObserver(DiamondRewardFinishActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChanged(Object count) {
        if (activity.diamondCountText != null) {
            activity.diamondCountText.setText(String.valueOf(count));
        }
    }
}
