// Stand-in for the BidMachine SDK class io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener: the SDK can't be had here.
// The app reaches it only from its int-switch dispatchers; each call does nothing
// visible and is logged.
package io.bidmachine.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    /** Sends audio renderer events; the app's DispatchRunnable runs one of its steps. */
    final class EventDispatcher {
        public static void b(EventDispatcher dispatcher, boolean flag) {
            android.util.Log.d("BidMachine SDK", "AudioRendererEventListener.EventDispatcher.b(" + dispatcher + ", " + flag + ")");
        }
    }
}
