// Stand-in for Google Mobile Ads' RewardItem (play-services-ads is not served here): the reward a
// rewarded ad gives, its amount and type.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
