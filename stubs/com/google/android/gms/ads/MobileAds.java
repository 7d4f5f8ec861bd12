// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served here): starting the
// SDK; the stand-in has nothing to start, so it is ready at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize: stand-in ready");
    }
}
