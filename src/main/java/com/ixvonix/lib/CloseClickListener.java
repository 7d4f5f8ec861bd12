package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.SwimEventFragment;

/**
 * The close buttons of the event pages and the playing-time reward: 5 the princess event and 8 the
 * swim event close their dialog, 7 the card event and 11 the playing-time reward finish their
 * screen, 9 the diamond reward closes as back does (granting the base amount).
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CloseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 5:
                ((PrincessEventFragment) target).dismissAllowingStateLoss();
                break;
            case 7:
                ((CardEventActivity) target).finish();
                break;
            case 8:
                ((SwimEventFragment) target).dismissAllowingStateLoss();
                break;
            case 9:
                ((DiamondRewardFinishActivity) target).onBackPressed();
                break;
            default:
                ((PlayingTimeTaskFinishActivity) target).finish();
                break;
        }
    }
}
