package com.ixvonix.lib

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ads loaded ahead, one per ad unit (such as the ad shown as a picture opens after an
 * unlock). A unit already loaded or loading is not loaded again unless forced.
 */
class NativeAdManager {
    private val ads = HashMap<String, NativeAd>()
    private val loading = HashSet<String>()

    fun loadNativeAd(context: Context, adUnitId: String, force: Boolean) {
        if (!AdStatus.isAdEnabled) return
        if (!force && (adUnitId in ads || adUnitId in loading)) return
        loading.add(adUnitId)
        AdLoader.Builder(context, adUnitId).forNativeAd { ad ->
            loading.remove(adUnitId)
            ads.put(adUnitId, ad)?.destroy()
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                loading.remove(adUnitId)
            }
        }).build().loadAd(AdRequest.Builder().build())
    }

    object Holder {
        @JvmField
        val instance = NativeAdManager()
    }
}
