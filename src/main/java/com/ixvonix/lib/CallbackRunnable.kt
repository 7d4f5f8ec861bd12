/*
 * Runs one of many deferred actions against a target object, casting the target to whatever type
 * the integer kind expects. Each instance pairs one target with one kind, and a wrong pairing
 * fails with a ClassCastException only when run is called. Most kinds are a single call into an
 * app screen or an ad library object. Kind 11 is a download scheduling pass: it walks pending
 * downloads, starts those whose network rule is met, grows a back-off time when nothing could
 * start, and then asks the processor to register its iterator again.
 */
package com.ixvonix.lib

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import io.bidmachine.rendering.utils.UiUtils
import java.util.concurrent.TimeUnit
import net.pubnative.lite.sdk.location.HyBidLocationManager

/**
 * Kind selects the branch in run. Any value outside 0 to 27 falls to the last branch, which casts
 * target to BridgeEventHandler.
 */
class CallbackRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as com.norsalix.art.activity.CoinBonusActivity).onDelayedAction()
            1 -> {
                val act = target as com.norsalix.art.activity.DailyDetailActivity
                act.collectAnimation.visibility = android.view.View.GONE
                act.collectAnimation.cancelAnimation()
            }
            2 -> (target as com.norsalix.art.activity.PaintingTaskActivity).iabView.isEnabled = true
            3 -> (target as com.norsalix.art.activity.TaskFinishGreetActivity).finish()
            4 -> com.norsalix.art.activity.ThemeDetailActivity.onDelayedAction(target as com.norsalix.art.activity.ThemeDetailActivity)
            5 -> (target as com.norsalix.art.view.LibraryDoubleHintsView).showHints()
            6 -> (target as com.norsalix.art.activity.fragment.SwimEventFragment).scrollView.fullScroll(View.FOCUS_DOWN)
            7 -> {
                val m = target as PaintingLoadingAnimation
                // Marks loading as hideable and runs any waiting hide listener once. The listener
                // is then cleared so a later pass does not run it again.
                m.canHideLoading = true
                m.hideLoadingListener?.run()
                m.hideLoadingListener = null
            }
            // Kinds 8, 9, 12 to 17 and 20 to 24 only pass the target to static members of library
            // classes, and their effect lies in those members.
            8 -> ExpirationBasedDnsResourceCache.b(target as ExpirationBasedDnsResourceCache)
            9 -> SmaatoSdkRepository.n(target as Consumer<*>)
            10 -> (target as com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader).loadAd()
            11 -> {
                val k = target as DownloadPriorityProcessor
                // When the processor can no longer continue, the pass ends here without
                // registering the iterator again.
                if (!k.canContinue()) return
                // Without free capacity the list is not read and back-off stays unchanged, but the
                // iterator is still registered again at the end.
                if (k.downloadManager.canAccommodateNewDownload() && k.canContinue()) {
                    val pause = synchronized(k.lock) {
                        // The pending list is read under the processor's lock. A failed read is
                        // logged and treated as empty, which leads to back-off.
                        try { k.databaseManagerWrapper.databaseManager.getPendingDownloadsSorted(k.prioritySort) } catch (e: Exception) { k.logger.error(e); emptyList() }
                    }
                    // No pending work, or no network at all, means back-off from the start.
                    var shouldPause = pause.isEmpty() || !k.networkInfoProvider.isNetworkAvailable()
                    val lastIndex = pause.lastIndex
                    if (!shouldPause && lastIndex >= 0) {
                        // Back-off is assumed until at least one item passes its check.
                        shouldPause = true
                        var i = 0
                        // Items are visited in sorted order from index 0, only while capacity
                        // remains, and the walk stops after the last index.
                        while (k.downloadManager.canAccommodateNewDownload() && k.canContinue()) {
                            val item = pause[i]
                            // Items served from a file server may start without any network.
                            val fileValid = DownloadUrlUtils.isFileServerUrl(item.url)
                            if (!fileValid && !k.networkInfoProvider.isNetworkAvailable()) break
                            if (!k.canContinue()) break
                            // A global type of 1 defers to the download's own type, where 1 falls back to 2
                            val itemNetworkType = if (k.globalNetworkType != 1) k.globalNetworkType else if (item.networkType == 1) 2 else item.networkType
                            val context = k.networkInfoProvider.context
                            // 2 = any network, 3 = Wi-Fi only, 4 = unmetered only
                            val isNetworkAvailable = when (itemNetworkType) {
                                3 -> {
                                    val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                                    info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
                                }
                                4 -> !(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered
                                2 -> NetworkUtils.isNetworkAvailable(context)
                                else -> false
                            }
                            // The waiting callback fires whenever the type check fails, including
                            // for file-server items that still start below.
                            if (!isNetworkAvailable) k.listenerCoordinator.mainListener.onWaitingNetwork(item)
                            if (fileValid || isNetworkAvailable) {
                                // Starting is skipped for ids the manager already holds, so a
                                // repeated pass does not start a download twice, yet the item
                                // still counts as startable and clears back-off.
                                if (!k.downloadManager.contains(item.id) && k.canContinue()) k.downloadManager.start(item)
                                shouldPause = false
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    if (shouldPause) {
                        // Back-off jumps from 500 ms to 60000 ms and then doubles each time:
                        // 60000, 120000, 240000, logged as 1, 2 and 4 minutes.
                        k.backOffTime = if (k.backOffTime == 500L) 60000L else k.backOffTime * 2L
                        k.logger.d("PriorityIterator backoffTime increased to ${TimeUnit.MILLISECONDS.toMinutes(k.backOffTime)} minute(s)")
                    }
                }
                // The iterator is registered again whenever the processor may continue, whether or
                // not anything started.
                if (k.canContinue()) k.registerPriorityIterator()
            }
            12 -> ShowOperationState.c(target as ShowOperationState)
            13 -> AnalyticsClient.c(target as VungleThreadPoolExecutor)
            14 -> `BannerAd$adPlayCallback$1`.d(target as BannerAd)
            15 -> `BaseFullscreenAd$play$2`.g(target as BaseFullscreenAd)
            16 -> `NativeAd$adPlayCallback$1`.d(target as NativeAd)
            17 -> `BannerAdImpl$adPlayCallback$1`.a(target as BannerAdImpl)
            18 -> PendingTask.execute(target as PendingTask)
            19 -> (target as io.bidmachine.media3.ui.LegacyPlayerControlView).hide()
            20 -> FullScreenAd.j(target as FullScreenAd)
            21 -> io.bidmachine.rendering.internal.adform.html.a.n(target as io.bidmachine.rendering.internal.adform.html.a)
            22 -> io.bidmachine.rendering.internal.adform.video.a.t(target as io.bidmachine.rendering.internal.adform.video.a)
            23 -> UiUtils.c(target as View)
            24 -> HyBidLocationManager.c(target as HyBidLocationManager)
            // Kinds 25 to 27 and the fallback call the named view or listener method directly on
            // the cast target.
            25 -> (target as net.pubnative.lite.sdk.mraid.MRAIDView).fireStateChangeEvent()
            26 -> (target as net.pubnative.lite.sdk.views.PNAPIContentInfoView).closeLayout()
            27 -> (target as net.pubnative.lite.sdk.vpaid.BackButtonClickabilityListener).onBackButtonClickable()
            else -> (target as net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler).onAdStopped()
        }
    }
}
