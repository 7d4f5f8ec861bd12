// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler: the SDK can't be had here.
// A handler the app's dispatchers call.
package net.pubnative.lite.sdk.vpaid.protocol;

public interface BridgeEventHandler {
    void onAdStopped();
}
