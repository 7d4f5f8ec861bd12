package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.RankingFragment;

/**
 * Clicks on fragment pages: 2 the Easter page redeems its pictures, 6 the store's third coin pack
 * buys the 800-diamond product (as the diamond packs do), 15 the ranking list scrolls to its top,
 * 28 My works shows its collection page.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public FragmentClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 2:
                ((EasterFragment) target).redeemReward("redeem_pic");
                break;
            case 6:
                PromotionStorePacks.buy(target, "3.99usd_800diamonds", "3.99");
                break;
            case 15:
                ((RankingFragment) target).scrollToTop();
                break;
            default:
                ((MyWorksFragment) target).pager.setCurrentItem(2, false);
                break;
        }
    }
}
