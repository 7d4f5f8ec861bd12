// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served here): a loaded native
// ad; there is nothing to draw.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract void destroy();
}
