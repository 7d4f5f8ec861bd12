// Stand-in for the BidMachine SDK class io.bidmachine.media3.common.Player: the SDK can't be had here.
// A player type the app's ListenerAdapter names; it has no members of its own here.
package io.bidmachine.media3.common;

public interface Player {
    /** Listens to a player; the app passes it along. */
    interface Listener {
    }
}
