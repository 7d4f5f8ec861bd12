// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served here): told when a
// native ad load fails.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
