// Stand-in for the Vungle (Liftoff) SDK class com.vungle.ads.BaseFullscreenAd: the SDK can't be had here.
// A type the app's dispatchers pass along; it has no members of its own here.
package com.vungle.ads;

public class BaseFullscreenAd {
}
