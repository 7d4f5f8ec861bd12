// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not served
// here): told as a full-screen ad is shown, counted and closed. The app overrides what it needs;
// the others do nothing, as in the real library.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
