// Stand-in for SafeDK's BrandSafetyUtils (com.safedk.android.analytics.brandsafety): the SDK
// can't be had here. detectAdClick is called with each intent before startActivity; the stand-in
// logs it and passes it through unchanged.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

import com.safedk.android.utils.Logger;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
        Logger.d("detectAdClick " + sdkPackage + ": " + intent);
    }
}
