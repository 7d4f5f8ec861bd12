// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served here): why an ad
// could not load. With the stand-in every load succeeds, so only the app's own code makes one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
