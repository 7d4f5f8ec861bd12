// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.vpaid.BackButtonClickabilityListener: the SDK can't be had here.
// A listener the app's dispatchers call.
package net.pubnative.lite.sdk.vpaid;

public interface BackButtonClickabilityListener {
    void onBackButtonClickable();
}
