// Stand-in for the PubNative HyBid SDK class net.pubnative.lite.sdk.views.CloseableContainer: the SDK can't be had here.
// The app's ListenerAdapter implements its OnCloseListener.
package net.pubnative.lite.sdk.views;

public class CloseableContainer {
    /** Told when the container is closed; the app's ListenerAdapter implements it. */
    public interface OnCloseListener {
        void onClose();
    }
}
