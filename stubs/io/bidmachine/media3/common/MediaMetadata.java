// Stand-in for the BidMachine SDK class io.bidmachine.media3.common.MediaMetadata: the SDK can't be had here.
// A type the app's ListenerAdapter passes along; it has no members of its own here.
package io.bidmachine.media3.common;

public class MediaMetadata {
}
