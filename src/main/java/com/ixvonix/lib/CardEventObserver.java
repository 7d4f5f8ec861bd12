package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;

/** The active card event is known (type 5, the theme screen): its props icon shows in the rewards. */
public final class CardEventObserver implements Observer<Object> {
    public final Object target;
    public final int type;

    public CardEventObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object cardEvent) {
        switch (type) {
            case 5: {
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                activity.showRewards(activity.rewardList, activity.isRewardExpanded);
                break;
            }
        }
    }
}
