// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (play-services-ads is not served
// here): told when the user has watched a rewarded ad through.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
