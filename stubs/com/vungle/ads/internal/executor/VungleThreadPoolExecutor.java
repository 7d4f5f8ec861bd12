// Stand-in for the Vungle (Liftoff) SDK class com.vungle.ads.internal.executor.VungleThreadPoolExecutor: the SDK can't be had here.
// A type the app's dispatchers pass along; it has no members of its own here.
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
}
